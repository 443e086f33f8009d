/*
 * Fills the JobManager field of an existing AppJobSchedulerService instance through Dagger's
 * MembersInjector. injectMembers fetches one JobManager from the stored provider and passes it to
 * the static helper, which assigns it directly to the field.
 */
package com.privivio.littlecheckin.data.job.service;

import com.birbit.android.jobqueue.JobManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppJobSchedulerService_MembersInjector implements MembersInjector<AppJobSchedulerService> {
  private final Provider<JobManager> appJobManagerProvider;

  public AppJobSchedulerService_MembersInjector(Provider<JobManager> appJobManagerProvider) {
    this.appJobManagerProvider = appJobManagerProvider;
  }

  public static MembersInjector<AppJobSchedulerService> create(
      Provider<JobManager> appJobManagerProvider) {
    return new AppJobSchedulerService_MembersInjector(appJobManagerProvider);
  }

  @Override
  public void injectMembers(AppJobSchedulerService instance) {
    injectAppJobManager(instance, appJobManagerProvider.get());
  }

  /**
   * Writes the field directly, with no null check, so the field must be visible from this package.
   * Calling it again overwrites the earlier manager.
   */
  public static void injectAppJobManager(AppJobSchedulerService instance,
      JobManager appJobManager) {
    instance.appJobManager = appJobManager;
  }
}
