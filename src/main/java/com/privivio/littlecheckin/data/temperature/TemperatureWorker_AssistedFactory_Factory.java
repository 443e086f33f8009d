/*
 * Builds TemperatureWorker objects from a caller-supplied context and worker parameters, adding
 * the analytics tracker, API, classroom attendance repository and job subscription. The
 * constructor stores these four providers. get() wraps them through newInstance in a lambda that
 * calls each provider's get() every time a worker is created. No dependency is resolved when the
 * factory or the lambda itself is made.
 */
package com.privivio.littlecheckin.data.temperature;

import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository;
import com.privivio.littlecheckin.data.job.JobSubscription;
import com.privivio.littlecheckin.data.network.API;

import unnamed.AnalyticsTracker;
import javax.inject.Provider;

public final class TemperatureWorker_AssistedFactory_Factory implements Provider<TemperatureWorker_AssistedFactory> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<API> apiProvider;

  private final Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider;

  private final Provider<JobSubscription> jobSubscriptionProvider;

  public TemperatureWorker_AssistedFactory_Factory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<API> apiProvider,
      Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider,
      Provider<JobSubscription> jobSubscriptionProvider) {
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
    this.classroomAttendanceRepositoryProvider = classroomAttendanceRepositoryProvider;
    this.jobSubscriptionProvider = jobSubscriptionProvider;
  }

  /**
   * Only forwards to the constructor. No provider is touched.
   */
  public static TemperatureWorker_AssistedFactory_Factory create(
      Provider<AnalyticsTracker> analyticsProvider, Provider<API> apiProvider,
      Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider,
      Provider<JobSubscription> jobSubscriptionProvider) {
    return new TemperatureWorker_AssistedFactory_Factory(analyticsProvider, apiProvider, classroomAttendanceRepositoryProvider, jobSubscriptionProvider);
  }

  public static TemperatureWorker_AssistedFactory newInstance(
      Provider<AnalyticsTracker> analyticsProvider, Provider<API> apiProvider,
      Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider,
      Provider<JobSubscription> jobSubscriptionProvider) {
    // Arguments must match the TemperatureWorker constructor order after context and workerParams:
    // analytics, API, repository, job subscription. If the analytics provider throws, for example,
    // the other three are never called and no worker is returned.
    return (context, workerParams) -> new TemperatureWorker(context, workerParams, analyticsProvider.get(), apiProvider.get(), classroomAttendanceRepositoryProvider.get(), jobSubscriptionProvider.get());
  }

  /**
   * Each call yields a new lambda, and all of them share the same four providers held here.
   */
  @Override
  public TemperatureWorker_AssistedFactory get() {
    return newInstance(analyticsProvider, apiProvider, classroomAttendanceRepositoryProvider, jobSubscriptionProvider);
  }
}
