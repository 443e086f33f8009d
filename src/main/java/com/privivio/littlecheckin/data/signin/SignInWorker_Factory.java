/*
 * Builds SignInWorker objects by combining two values known only when work runs, the Context and
 * WorkerParameters, with seven dependencies held as providers. get asks each provider for its
 * value on every call and passes everything to newInstance. The argument order of newInstance must
 * match the SignInWorker constructor, and create is a static shortcut for the constructor.
 */
package com.privivio.littlecheckin.data.signin;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.amazonaws.services.s3.AmazonS3Client;
import com.privivio.littlecheckin.data.amazon.AmazonConfig;
import com.privivio.littlecheckin.data.app.AppSettingsData;
import com.privivio.littlecheckin.data.network.API;
import com.privivio.littlecheckin.data.signinout.SignInOutRepository;
import com.privivio.littlecheckin.data.signinout.SignInOutSubscription;

import com.alibaba.sdk.android.oss.OSSClient;
import javax.inject.Provider;

public final class SignInWorker_Factory {
    private final Provider<AmazonConfig> amazonConfigProvider;
    private final Provider<API> apiProvider;
    private final Provider<AppSettingsData> appSettingsDataProvider;
    private final Provider<OSSClient> oSSClientProvider;
    private final Provider<AmazonS3Client> s3ClientProvider;
    private final Provider<SignInOutRepository> signInOutRepositoryProvider;
    private final Provider<SignInOutSubscription> signInOutSubscriptionProvider;

    /**
     * The parameter order here differs from the alphabetical order of the fields. Callers must
     * pass providers in this order: API, settings, config, S3 client, OSS client, repository,
     * subscription.
     */
    public SignInWorker_Factory(Provider<API> apiProvider, Provider<AppSettingsData> appSettingsDataProvider, Provider<AmazonConfig> amazonConfigProvider, Provider<AmazonS3Client> s3ClientProvider, Provider<OSSClient> oSSClientProvider, Provider<SignInOutRepository> signInOutRepositoryProvider, Provider<SignInOutSubscription> signInOutSubscriptionProvider) {
        this.apiProvider = apiProvider;
        this.appSettingsDataProvider = appSettingsDataProvider;
        this.amazonConfigProvider = amazonConfigProvider;
        this.s3ClientProvider = s3ClientProvider;
        this.oSSClientProvider = oSSClientProvider;
        this.signInOutRepositoryProvider = signInOutRepositoryProvider;
        this.signInOutSubscriptionProvider = signInOutSubscriptionProvider;
    }

    public SignInWorker get(Context context, WorkerParameters workerParams) {
        // Every call asks all seven providers again, so each new worker gets whatever they return
        // at that moment, new or shared according to their scope.
        return newInstance(context, workerParams, this.apiProvider.get(), this.appSettingsDataProvider.get(), this.amazonConfigProvider.get(), this.s3ClientProvider.get(), this.oSSClientProvider.get(), this.signInOutRepositoryProvider.get(), this.signInOutSubscriptionProvider.get());
    }

    public static SignInWorker_Factory create(Provider<API> apiProvider, Provider<AppSettingsData> appSettingsDataProvider, Provider<AmazonConfig> amazonConfigProvider, Provider<AmazonS3Client> s3ClientProvider, Provider<OSSClient> oSSClientProvider, Provider<SignInOutRepository> signInOutRepositoryProvider, Provider<SignInOutSubscription> signInOutSubscriptionProvider) {
        return new SignInWorker_Factory(apiProvider, appSettingsDataProvider, amazonConfigProvider, s3ClientProvider, oSSClientProvider, signInOutRepositoryProvider, signInOutSubscriptionProvider);
    }

    /**
     * The Context and WorkerParameters come first, then the seven dependencies in the same order
     * as the create parameters.
     */
    public static SignInWorker newInstance(Context context, WorkerParameters workerParams, API api, AppSettingsData appSettingsData, AmazonConfig amazonConfig, AmazonS3Client s3Client, OSSClient oSSClient, SignInOutRepository signInOutRepository, SignInOutSubscription signInOutSubscription) {
        return new SignInWorker(context, workerParams, api, appSettingsData, amazonConfig, s3Client, oSSClient, signInOutRepository, signInOutSubscription);
    }
}
