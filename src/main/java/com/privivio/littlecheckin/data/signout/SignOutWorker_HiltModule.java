/*
 * Binds the SignOutWorker assisted factory as a WorkerAssistedFactory for a ListenableWorker
 * subtype.
 */
package com.privivio.littlecheckin.data.signout;

import androidx.work.ListenableWorker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface SignOutWorker_HiltModule {
  WorkerAssistedFactory<? extends ListenableWorker> bind(SignOutWorker_AssistedFactory factory);
}
