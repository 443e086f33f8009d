/*
 * Builds SignOutWorker objects from a caller-supplied context and worker parameters, adding five
 * injected dependencies. These are the network API, the Amazon configuration, an S3 client, and
 * the sign-in/out repository and subscription. The providers are stored at construction. get()
 * wraps them in a lambda through newInstance, and that lambda resolves each provider only when a
 * worker is created. No app settings or OSS client are requested here, so the worker receives only
 * the S3 client for storage access.
 */
package com.privivio.littlecheckin.data.signout;

import com.amazonaws.services.s3.AmazonS3Client;
import com.privivio.littlecheckin.data.amazon.AmazonConfig;
import com.privivio.littlecheckin.data.network.API;
import com.privivio.littlecheckin.data.signinout.SignInOutRepository;
import com.privivio.littlecheckin.data.signinout.SignInOutSubscription;

import javax.inject.Provider;

public final class SignOutWorker_AssistedFactory_Factory implements Provider<SignOutWorker_AssistedFactory> {
  private final Provider<API> apiProvider;

  private final Provider<AmazonConfig> amazonConfigProvider;

  private final Provider<AmazonS3Client> s3ClientProvider;

  private final Provider<SignInOutRepository> signInOutRepositoryProvider;

  private final Provider<SignInOutSubscription> signInOutSubscriptionProvider;

  /**
   * Keeps the five providers as passed. Null providers are not rejected until a worker is built.
   */
  public SignOutWorker_AssistedFactory_Factory(Provider<API> apiProvider,
      Provider<AmazonConfig> amazonConfigProvider, Provider<AmazonS3Client> s3ClientProvider,
      Provider<SignInOutRepository> signInOutRepositoryProvider,
      Provider<SignInOutSubscription> signInOutSubscriptionProvider) {
    this.apiProvider = apiProvider;
    this.amazonConfigProvider = amazonConfigProvider;
    this.s3ClientProvider = s3ClientProvider;
    this.signInOutRepositoryProvider = signInOutRepositoryProvider;
    this.signInOutSubscriptionProvider = signInOutSubscriptionProvider;
  }

  /**
   * Forwards to the constructor only. It calls no provider.
   */
  public static SignOutWorker_AssistedFactory_Factory create(Provider<API> apiProvider,
      Provider<AmazonConfig> amazonConfigProvider, Provider<AmazonS3Client> s3ClientProvider,
      Provider<SignInOutRepository> signInOutRepositoryProvider,
      Provider<SignInOutSubscription> signInOutSubscriptionProvider) {
    return new SignOutWorker_AssistedFactory_Factory(apiProvider, amazonConfigProvider, s3ClientProvider, signInOutRepositoryProvider, signInOutSubscriptionProvider);
  }

  /**
   * The lambda captures these parameters, so whatever providers are passed in decide every
   * worker's dependencies for the lambda's lifetime.
   */
  public static SignOutWorker_AssistedFactory newInstance(Provider<API> apiProvider,
      Provider<AmazonConfig> amazonConfigProvider, Provider<AmazonS3Client> s3ClientProvider,
      Provider<SignInOutRepository> signInOutRepositoryProvider,
      Provider<SignInOutSubscription> signInOutSubscriptionProvider) {
    // Arguments follow the SignOutWorker constructor order: context, workerParams, API, Amazon
    // config, S3 client, repository, subscription. They are evaluated left to right, so a failing
    // provider stops the ones after it from being called.
    return (context, workerParams) -> new SignOutWorker(context, workerParams, apiProvider.get(), amazonConfigProvider.get(), s3ClientProvider.get(), signInOutRepositoryProvider.get(), signInOutSubscriptionProvider.get());
  }

  /**
   * Builds a fresh lambda on every call, sharing this instance's five provider fields.
   */
  @Override
  public SignOutWorker_AssistedFactory get() {
    return newInstance(apiProvider, amazonConfigProvider, s3ClientProvider, signInOutRepositoryProvider, signInOutSubscriptionProvider);
  }
}
