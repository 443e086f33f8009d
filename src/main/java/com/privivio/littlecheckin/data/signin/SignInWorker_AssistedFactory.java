/*
 * Declares the factory type the Hilt WorkManager integration uses to build the sign-in worker from
 * the Context and WorkerParameters supplied when work runs.
 */
package com.privivio.littlecheckin.data.signin;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import androidx.hilt.work.WorkerAssistedFactory;

public interface SignInWorker_AssistedFactory extends WorkerAssistedFactory {
    @Override
    ListenableWorker create(Context context, WorkerParameters workerParams);
}
