/*
 * Declares how a SignOutWorker is made at run time: the caller supplies a Context and
 * WorkerParameters and gets back a ListenableWorker.
 */
package com.privivio.littlecheckin.data.signout;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import androidx.hilt.work.WorkerAssistedFactory;

public interface SignOutWorker_AssistedFactory extends WorkerAssistedFactory {
  @Override
  ListenableWorker create(Context context, WorkerParameters parameters);
}
