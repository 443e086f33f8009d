/*
 * Builds SignInWorker objects from a caller-supplied context and worker parameters, adding seven
 * injected dependencies. These are the network API, app settings, the Amazon configuration, an S3
 * client, an OSS client, and a sign-in/out repository and subscription. The constructor stores the
 * providers. get() passes them to newInstance, which returns a lambda that calls every provider's
 * get() once per worker built. Nothing is fetched until a worker is requested, so any failure in a
 * provider surfaces at worker creation, not here.
 */
package com.privivio.littlecheckin.data.signin;

import com.amazonaws.services.s3.AmazonS3Client;
import com.privivio.littlecheckin.data.amazon.AmazonConfig;
import com.privivio.littlecheckin.data.app.AppSettingsData;
import com.privivio.littlecheckin.data.network.API;
import com.privivio.littlecheckin.data.signinout.SignInOutRepository;
import com.privivio.littlecheckin.data.signinout.SignInOutSubscription;

import com.alibaba.sdk.android.oss.OSSClient;
import javax.inject.Provider;

public final class SignInWorker_AssistedFactory_Factory implements Provider<SignInWorker_AssistedFactory> {
  private final Provider<API> apiProvider;

  private final Provider<AppSettingsData> appSettingsDataProvider;

  private final Provider<AmazonConfig> amazonConfigProvider;

  private final Provider<AmazonS3Client> s3ClientProvider;

  private final Provider<OSSClient> oSSClientProvider;

  private final Provider<SignInOutRepository> signInOutRepositoryProvider;

  private final Provider<SignInOutSubscription> signInOutSubscriptionProvider;

  /**
   * Assigns the seven providers as given, without validation. The same order is reused by create
   * and newInstance.
   */
  public SignInWorker_AssistedFactory_Factory(Provider<API> apiProvider,
      Provider<AppSettingsData> appSettingsDataProvider,
      Provider<AmazonConfig> amazonConfigProvider, Provider<AmazonS3Client> s3ClientProvider,
      Provider<OSSClient> oSSClientProvider,
      Provider<SignInOutRepository> signInOutRepositoryProvider,
      Provider<SignInOutSubscription> signInOutSubscriptionProvider) {
    this.apiProvider = apiProvider;
    this.appSettingsDataProvider = appSettingsDataProvider;
    this.amazonConfigProvider = amazonConfigProvider;
    this.s3ClientProvider = s3ClientProvider;
    this.oSSClientProvider = oSSClientProvider;
    this.signInOutRepositoryProvider = signInOutRepositoryProvider;
    this.signInOutSubscriptionProvider = signInOutSubscriptionProvider;
  }

  /**
   * Static creation path that forwards straight to the constructor. It has no effect beyond
   * allocating this object.
   */
  public static SignInWorker_AssistedFactory_Factory create(Provider<API> apiProvider,
      Provider<AppSettingsData> appSettingsDataProvider,
      Provider<AmazonConfig> amazonConfigProvider, Provider<AmazonS3Client> s3ClientProvider,
      Provider<OSSClient> oSSClientProvider,
      Provider<SignInOutRepository> signInOutRepositoryProvider,
      Provider<SignInOutSubscription> signInOutSubscriptionProvider) {
    return new SignInWorker_AssistedFactory_Factory(apiProvider, appSettingsDataProvider, amazonConfigProvider, s3ClientProvider, oSSClientProvider, signInOutRepositoryProvider, signInOutSubscriptionProvider);
  }

  /**
   * No analytics or job subscription provider is taken here, unlike the check-in and attendance
   * factories. The worker's constructor receives exactly these seven values.
   */
  public static SignInWorker_AssistedFactory newInstance(Provider<API> apiProvider,
      Provider<AppSettingsData> appSettingsDataProvider,
      Provider<AmazonConfig> amazonConfigProvider, Provider<AmazonS3Client> s3ClientProvider,
      Provider<OSSClient> oSSClientProvider,
      Provider<SignInOutRepository> signInOutRepositoryProvider,
      Provider<SignInOutSubscription> signInOutSubscriptionProvider) {
    // After context and workerParams, arguments follow the SignInWorker constructor order: API,
    // settings, Amazon config, S3 client, OSS client, repository, subscription. Two workers built
    // from one lambda each cause seven new get() calls.
    return (context, workerParams) -> new SignInWorker(context, workerParams, apiProvider.get(), appSettingsDataProvider.get(), amazonConfigProvider.get(), s3ClientProvider.get(), oSSClientProvider.get(), signInOutRepositoryProvider.get(), signInOutSubscriptionProvider.get());
  }

  /**
   * Returns a new lambda per call, and every lambda closes over the same seven provider fields.
   */
  @Override
  public SignInWorker_AssistedFactory get() {
    return newInstance(apiProvider, appSettingsDataProvider, amazonConfigProvider, s3ClientProvider, oSSClientProvider, signInOutRepositoryProvider, signInOutSubscriptionProvider);
  }
}
