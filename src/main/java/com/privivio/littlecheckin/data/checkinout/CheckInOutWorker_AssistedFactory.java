/*
 * Typed factory that creates CheckInOutWorker from a context and worker parameters.
 */
package com.privivio.littlecheckin.data.checkinout;

import androidx.hilt.work.WorkerAssistedFactory;

public interface CheckInOutWorker_AssistedFactory extends WorkerAssistedFactory<CheckInOutWorker> {
}
