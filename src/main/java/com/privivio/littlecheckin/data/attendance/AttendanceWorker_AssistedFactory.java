package com.privivio.littlecheckin.data.attendance;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Creates AttendanceWorker from the Context and WorkerParameters supplied at run time.
 */
public interface AttendanceWorker_AssistedFactory extends WorkerAssistedFactory<AttendanceWorker> {
}
