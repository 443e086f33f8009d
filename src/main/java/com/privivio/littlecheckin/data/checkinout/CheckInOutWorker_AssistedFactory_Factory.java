/*
 * Builds CheckInOutWorker objects from a caller-supplied context and worker parameters, adding
 * eight injected dependencies. These cover analytics, the network API, app settings, classroom
 * attendance storage, job subscription, the Amazon configuration and two storage clients (an
 * AmazonS3Client and an Alibaba OSSClient). The constructor only stores the eight providers. get()
 * hands them to newInstance, whose lambda resolves every provider afresh each time a worker is
 * requested. Whether those calls yield shared or new objects depends entirely on how the providers
 * are bound.
 */
package com.privivio.littlecheckin.data.checkinout;

import com.amazonaws.services.s3.AmazonS3Client;
import com.privivio.littlecheckin.data.amazon.AmazonConfig;
import com.privivio.littlecheckin.data.app.AppSettingsData;
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository;
import com.privivio.littlecheckin.data.job.JobSubscription;
import com.privivio.littlecheckin.data.network.API;

import unnamed.AnalyticsTracker;
import com.alibaba.sdk.android.oss.OSSClient;
import javax.inject.Provider;

public final class CheckInOutWorker_AssistedFactory_Factory implements Provider<CheckInOutWorker_AssistedFactory> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<API> apiProvider;

  private final Provider<AppSettingsData> appSettingsDataProvider;

  private final Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider;

  private final Provider<JobSubscription> jobSubscriptionProvider;

  private final Provider<AmazonConfig> amazonConfigProvider;

  /**
   * Both an S3 client provider and an OSS client provider are kept. The lambda calls get() on both
   * for every worker, even if the worker only uses one of them.
   */
  private final Provider<AmazonS3Client> s3ClientProvider;

  private final Provider<OSSClient> oSSClientProvider;

  /**
   * Stores the providers without null checks. A null provider only fails later, when a worker is
   * built and its get() is called.
   */
  public CheckInOutWorker_AssistedFactory_Factory(Provider<AnalyticsTracker> analyticsProvider,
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

  public static CheckInOutWorker_AssistedFactory_Factory create(
      Provider<AnalyticsTracker> analyticsProvider, Provider<API> apiProvider,
      Provider<AppSettingsData> appSettingsDataProvider,
      Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider,
      Provider<JobSubscription> jobSubscriptionProvider,
      Provider<AmazonConfig> amazonConfigProvider, Provider<AmazonS3Client> s3ClientProvider,
      Provider<OSSClient> oSSClientProvider) {
    return new CheckInOutWorker_AssistedFactory_Factory(analyticsProvider, apiProvider, appSettingsDataProvider, classroomAttendanceRepositoryProvider, jobSubscriptionProvider, amazonConfigProvider, s3ClientProvider, oSSClientProvider);
  }

  /**
   * The eight providers must be passed in this exact order. Several parameters differ only by
   * their type, so a reordering at a call site is caught by the compiler only where the types
   * differ.
   */
  public static CheckInOutWorker_AssistedFactory newInstance(Provider<AnalyticsTracker> analyticsProvider,
      Provider<API> apiProvider, Provider<AppSettingsData> appSettingsDataProvider,
      Provider<ClassroomAttendanceRepository> classroomAttendanceRepositoryProvider,
      Provider<JobSubscription> jobSubscriptionProvider,
      Provider<AmazonConfig> amazonConfigProvider, Provider<AmazonS3Client> s3ClientProvider,
      Provider<OSSClient> oSSClientProvider) {
    // Resolves the eight dependencies in the order the CheckInOutWorker constructor expects, from
    // analytics through the OSS client, after the assisted context and workerParams. With
    // left-to-right evaluation, an exception from, say, the AmazonConfig provider leaves the S3
    // and OSS providers uncalled and produces no worker.
    return (context, workerParams) -> new CheckInOutWorker(context, workerParams, analyticsProvider.get(), apiProvider.get(), appSettingsDataProvider.get(), classroomAttendanceRepositoryProvider.get(), jobSubscriptionProvider.get(), amazonConfigProvider.get(), s3ClientProvider.get(), oSSClientProvider.get());
  }

  /**
   * Produces a fresh assisted factory on each call. No state is kept between calls other than the
   * eight provider fields.
   */
  @Override
  public CheckInOutWorker_AssistedFactory get() {
    return newInstance(analyticsProvider, apiProvider, appSettingsDataProvider, classroomAttendanceRepositoryProvider, jobSubscriptionProvider, amazonConfigProvider, s3ClientProvider, oSSClientProvider);
  }
}
