/*
 * Builds CheckInOutWorker instances by combining the context and worker parameters given at
 * creation time with eight other dependencies held as providers. The constructor only stores the
 * providers. get pulls a value from each provider on every call and hands everything to
 * newInstance, which calls the worker's constructor. Whether two workers share a dependency, such
 * as the same API, depends on how each provider is bound, not on this class.
 */
package com.privivio.littlecheckin.data.checkinout;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.amazonaws.services.s3.AmazonS3Client;
import com.privivio.littlecheckin.data.amazon.AmazonConfig;
import com.privivio.littlecheckin.data.app.AppSettingsData;
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository;
import com.privivio.littlecheckin.data.job.JobSubscription;
import com.privivio.littlecheckin.data.network.API;

import javax.inject.Provider;

import unnamed.AnalyticsTracker;
import com.alibaba.sdk.android.oss.OSSClient;

public final class CheckInOutWorker_Factory {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<API> apiProvider;

  private final Provider<AppSettingsData> appSettingsDataProvider;

  private final Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider;

  private final Provider<JobSubscription> jobSubscriptionProvider;

  private final Provider<AmazonConfig> amazonConfigProvider;

  private final Provider<AmazonS3Client> s3ClientProvider;

  private final Provider<OSSClient> oSSClientProvider;

  /**
   * Stores the providers without calling them, so creating this factory builds no dependencies and
   * cannot fail on them.
   */
  public CheckInOutWorker_Factory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<API> apiProvider, Provider<AppSettingsData> appSettingsDataProvider,
      Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider,
      Provider<JobSubscription> jobSubscriptionProvider,
      Provider<AmazonConfig> amazonConfigProvider, Provider<AmazonS3Client> s3ClientProvider,
      Provider<OSSClient> oSSClientProvider) {
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
    this.appSettingsDataProvider = appSettingsDataProvider;
    this.classroomAttendanceRepositoryProvider = classroomAttendanceRepositoryProvider;
    this.jobSubscriptionProvider = jobSubscriptionProvider;
    this.amazonConfigProvider = amazonConfigProvider;
    this.s3ClientProvider = s3ClientProvider;
    this.oSSClientProvider = oSSClientProvider;
  }

  /**
   * Called once per worker. Each provider is queried at this moment, in newInstance's argument
   * order, so any dependency a provider creates lazily is created here rather than when the
   * factory is built.
   */
  public CheckInOutWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, analyticsProvider.get(), apiProvider.get(), appSettingsDataProvider.get(), classroomAttendanceRepositoryProvider.get(), jobSubscriptionProvider.get(), amazonConfigProvider.get(), s3ClientProvider.get(), oSSClientProvider.get());
  }

  /**
   * Static alternative to the constructor; it takes the same eight providers in the same order.
   */
  public static CheckInOutWorker_Factory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<API> apiProvider, Provider<AppSettingsData> appSettingsDataProvider,
      Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider,
      Provider<JobSubscription> jobSubscriptionProvider,
      Provider<AmazonConfig> amazonConfigProvider, Provider<AmazonS3Client> s3ClientProvider,
      Provider<OSSClient> oSSClientProvider) {
    return new CheckInOutWorker_Factory(analyticsProvider, apiProvider, appSettingsDataProvider, classroomAttendanceRepositoryProvider, jobSubscriptionProvider, amazonConfigProvider, s3ClientProvider, oSSClientProvider);
  }

  /**
   * Builds the worker from ready values instead of providers. The argument order must match
   * CheckInOutWorker's constructor, because values are passed by position.
   */
  public static CheckInOutWorker newInstance(Context appContext, WorkerParameters workerParams,
      AnalyticsTracker analytics, API api, AppSettingsData appSettingsData,
      ClassroomAttendanceRepository classroomAttendanceRepository,
      JobSubscription jobSubscription, AmazonConfig amazonConfig, AmazonS3Client s3Client,
      OSSClient oSSClient) {
    return new CheckInOutWorker(appContext, workerParams, analytics, api, appSettingsData, classroomAttendanceRepository, jobSubscription, amazonConfig, s3Client, oSSClient);
  }
}
