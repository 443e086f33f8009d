package com.privivio.littlecheckin.data.job.service;

import unnamed.AppJobManager;
import unnamed.MembersInjector;
import unnamed.Provider;

/**
 * Writes appJobManager straight into an already built AppJobSchedulerService, so that field must
 * stay visible to this package.
 */
public final class AppJobSchedulerService_MembersInjector implements MembersInjector<AppJobSchedulerService> {
  private final Provider<AppJobManager> appJobManagerProvider;

  public AppJobSchedulerService_MembersInjector(Provider<AppJobManager> appJobManagerProvider) {
    this.appJobManagerProvider = appJobManagerProvider;
  }

  public static MembersInjector<AppJobSchedulerService> create(
      Provider<AppJobManager> appJobManagerProvider) {
    return new AppJobSchedulerService_MembersInjector(appJobManagerProvider);
  }

  @Override
  public void injectMembers(AppJobSchedulerService instance) {
    // The provider is asked once per injectMembers call.
    injectAppJobManager(instance, appJobManagerProvider.get());
  }

  public static void injectAppJobManager(AppJobSchedulerService instance,
      AppJobManager appJobManager) {
    instance.appJobManager = appJobManager;
  }
}
