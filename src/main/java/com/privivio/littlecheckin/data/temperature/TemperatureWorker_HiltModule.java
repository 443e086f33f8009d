/*
 * Binds the TemperatureWorker assisted factory as a WorkerAssistedFactory for a ListenableWorker
 * subtype.
 */
package com.privivio.littlecheckin.data.temperature;

import androidx.work.ListenableWorker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface TemperatureWorker_HiltModule {
  WorkerAssistedFactory<? extends ListenableWorker> bind(TemperatureWorker_AssistedFactory factory);
}
