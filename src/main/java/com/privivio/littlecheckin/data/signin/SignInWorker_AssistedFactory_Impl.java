/*
 * Implements the sign-in worker factory by passing the runtime Context and WorkerParameters
 * straight to SignInWorker_Factory, which adds the injected dependencies. The static create wraps
 * one instance in a provider, so every lookup yields that same factory object.
 */
package com.privivio.littlecheckin.data.signin;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class SignInWorker_AssistedFactory_Impl implements SignInWorker_AssistedFactory {
    private final SignInWorker_Factory delegateFactory;

    public SignInWorker_AssistedFactory_Impl(SignInWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public SignInWorker create(Context context, WorkerParameters workerParams) {
        return this.delegateFactory.get(context, workerParams);
    }

    public static Provider<SignInWorker_AssistedFactory> create(SignInWorker_Factory delegateFactory) {
        return InstanceFactory.create(new SignInWorker_AssistedFactory_Impl(delegateFactory));
    }
}
