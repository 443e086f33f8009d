/*
 * Exposes the worker factory under the general WorkerAssistedFactory type for worker lookup.
 */
package com.privivio.littlecheckin.data.checkinout;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

public interface CheckInOutWorker_HiltModule {
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      CheckInOutWorker_AssistedFactory factory);
}
