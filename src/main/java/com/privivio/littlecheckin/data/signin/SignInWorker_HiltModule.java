/*
 * Declares a binding that exposes the sign-in worker factory under the general
 * WorkerAssistedFactory type, so it can be found among the worker factories.
 */
package com.privivio.littlecheckin.data.signin;

import androidx.work.ListenableWorker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface SignInWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(SignInWorker_AssistedFactory signInWorker_AssistedFactory);
}
