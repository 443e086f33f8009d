/*
 * Builds AttendanceWorker objects from a caller-supplied context and worker parameters, adding
 * four injected dependencies. This Provider only holds the four dependency providers. get() wraps
 * them in a lambda, and that lambda calls each provider's get() only when a worker is actually
 * built. Nothing is resolved or cached when this object or its lambda is created.
 */
package com.privivio.littlecheckin.data.attendance;

import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository;
import com.privivio.littlecheckin.data.job.JobSubscription;
import com.privivio.littlecheckin.data.network.API;

import unnamed.AnalyticsTracker;
import javax.inject.Provider;

public final class AttendanceWorker_AssistedFactory_Factory implements Provider<AttendanceWorker_AssistedFactory> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<API> apiProvider;

  private final Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider;

  private final Provider<JobSubscription> jobSubscriptionProvider;

  public AttendanceWorker_AssistedFactory_Factory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<API> apiProvider,
      Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider,
      Provider<JobSubscription> jobSubscriptionProvider) {
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
    this.classroomAttendanceRepositoryProvider = classroomAttendanceRepositoryProvider;
    this.jobSubscriptionProvider = jobSubscriptionProvider;
  }

  /**
   * Only forwards to the constructor. No provider is called here, so creating the factory does not
   * touch the dependency graph.
   */
  public static AttendanceWorker_AssistedFactory_Factory create(
      Provider<AnalyticsTracker> analyticsProvider, Provider<API> apiProvider,
      Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider,
      Provider<JobSubscription> jobSubscriptionProvider) {
    return new AttendanceWorker_AssistedFactory_Factory(analyticsProvider, apiProvider,
        classroomAttendanceRepositoryProvider, jobSubscriptionProvider);
  }

  public static AttendanceWorker_AssistedFactory newInstance(Provider<AnalyticsTracker> analyticsProvider,
      Provider<API> apiProvider,
      Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider,
      Provider<JobSubscription> jobSubscriptionProvider) {
    // Arguments go in the order the AttendanceWorker constructor takes them: context and
    // workerParams first, then analytics, API, repository and job subscription. Java evaluates
    // them left to right, so if one provider throws, the later ones are not called and no worker
    // is returned.
    return (context, workerParams) -> new AttendanceWorker(context, workerParams, analyticsProvider.get(), apiProvider.get(), classroomAttendanceRepositoryProvider.get(), jobSubscriptionProvider.get());
  }

  /**
   * Every call returns a new lambda, but all those lambdas share the same four provider references
   * held by this instance.
   */
  @Override
  public AttendanceWorker_AssistedFactory get() {
    return newInstance(analyticsProvider, apiProvider, classroomAttendanceRepositoryProvider, jobSubscriptionProvider);
  }
}
