/*
 * Constructs SignOutWorker instances by combining two values supplied per run, the Context and
 * WorkerParameters, with five dependencies held as providers. get() resolves each provider at the
 * moment of the call and hands everything to newInstance, which invokes the worker constructor.
 * The assisted-factory implementation calls get(), so the providers are asked once per worker
 * created.
 */
package com.privivio.littlecheckin.data.signout;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.amazonaws.services.s3.AmazonS3Client;
import com.privivio.littlecheckin.data.amazon.AmazonConfig;
import com.privivio.littlecheckin.data.network.API;
import com.privivio.littlecheckin.data.signinout.SignInOutRepository;
import com.privivio.littlecheckin.data.signinout.SignInOutSubscription;

import javax.inject.Provider;

public final class SignOutWorker_Factory {
  private final Provider<API> apiProvider;

  private final Provider<AmazonConfig> amazonConfigProvider;

  private final Provider<AmazonS3Client> s3ClientProvider;

  private final Provider<SignInOutRepository> signInOutRepositoryProvider;

  private final Provider<SignInOutSubscription> signInOutSubscriptionProvider;

  public SignOutWorker_Factory(Provider<API> apiProvider,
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
   * All five providers are resolved on every call, so whether two workers share an instance of a
   * dependency depends only on how that provider was bound.
   */
  public SignOutWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, apiProvider.get(), amazonConfigProvider.get(), s3ClientProvider.get(), signInOutRepositoryProvider.get(), signInOutSubscriptionProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static SignOutWorker_Factory create(Provider<API> apiProvider,
      Provider<AmazonConfig> amazonConfigProvider, Provider<AmazonS3Client> s3ClientProvider,
      Provider<SignInOutRepository> signInOutRepositoryProvider,
      Provider<SignInOutSubscription> signInOutSubscriptionProvider) {
    return new SignOutWorker_Factory(apiProvider, amazonConfigProvider, s3ClientProvider, signInOutRepositoryProvider, signInOutSubscriptionProvider);
  }

  /**
   * Skips the providers entirely, so the caller must pass already-resolved dependencies in the
   * worker constructor's order.
   */
  public static SignOutWorker newInstance(Context context, WorkerParameters workerParams, API api,
      AmazonConfig amazonConfig, AmazonS3Client s3Client,
      SignInOutRepository signInOutRepository, SignInOutSubscription signInOutSubscription) {
    return new SignOutWorker(context, workerParams, api, amazonConfig, s3Client, signInOutRepository, signInOutSubscription);
  }
}
