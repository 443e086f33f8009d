package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.privivio.littlecheckin.data.attendance.AttendanceWorker;
import com.privivio.littlecheckin.data.attendance.AttendanceWorker_AssistedFactory;

/**
 * Creates AttendanceWorker with the component's providers, in the worker's constructor order. The
 * providers are asked each time a worker is created.
 */
public final class AttendanceWorkerAssistedFactoryImpl implements AttendanceWorker_AssistedFactory {
  private final AppComponentImpl appComponentImpl;

  public AttendanceWorkerAssistedFactoryImpl(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AttendanceWorker create(Context context, WorkerParameters workerParams) {
    return new AttendanceWorker(context, workerParams,
        appComponentImpl.analyticsTrackerProvider.get(),
        appComponentImpl.api.get(),
        appComponentImpl.classroomAttendanceRepository.get(),
        appComponentImpl.jobSubscription.get());
  }
}
