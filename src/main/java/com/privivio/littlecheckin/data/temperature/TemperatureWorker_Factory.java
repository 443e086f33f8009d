/*
 * Builds TemperatureWorker instances from the per-run Context and WorkerParameters plus four
 * dependencies held as providers. get() resolves each provider at call time and passes the values
 * to newInstance, which calls the worker constructor. create only stores providers, so nothing is
 * resolved before the first get().
 */
package com.privivio.littlecheckin.data.temperature;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository;
import com.privivio.littlecheckin.data.job.JobSubscription;
import com.privivio.littlecheckin.data.network.API;

import unnamed.AnalyticsTracker;
import javax.inject.Provider;

public final class TemperatureWorker_Factory {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<API> apiProvider;

  private final Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider;

  private final Provider<JobSubscription> jobSubscriptionProvider;

  public TemperatureWorker_Factory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<API> apiProvider,
      Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider,
      Provider<JobSubscription> jobSubscriptionProvider) {
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
    this.classroomAttendanceRepositoryProvider = classroomAttendanceRepositoryProvider;
    this.jobSubscriptionProvider = jobSubscriptionProvider;
  }

  /**
   * All four providers are consulted on every call, so how much state separate workers share comes
   * from how those providers are bound.
   */
  public TemperatureWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, analyticsProvider.get(), apiProvider.get(), classroomAttendanceRepositoryProvider.get(), jobSubscriptionProvider.get());
  }

  public static TemperatureWorker_Factory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<API> apiProvider,
      Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider,
      Provider<JobSubscription> jobSubscriptionProvider) {
    return new TemperatureWorker_Factory(analyticsProvider, apiProvider, classroomAttendanceRepositoryProvider, jobSubscriptionProvider);
  }

  /**
   * Takes already-resolved dependencies in constructor order and skips the providers, so it builds
   * a worker without this factory's state.
   */
  public static TemperatureWorker newInstance(Context context, WorkerParameters workerParams,
      AnalyticsTracker analytics, API api,
      ClassroomAttendanceRepository classroomAttendanceRepository,
      JobSubscription jobSubscription) {
    return new TemperatureWorker(context, workerParams, analytics, api, classroomAttendanceRepository, jobSubscription);
  }
}
