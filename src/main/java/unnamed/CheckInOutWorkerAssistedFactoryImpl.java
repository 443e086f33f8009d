/*
 * Builds a CheckInOutWorker from the context and parameters it is handed, plus eight dependencies
 * taken from the app component's providers.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.privivio.littlecheckin.data.checkinout.CheckInOutWorker;
import com.privivio.littlecheckin.data.checkinout.CheckInOutWorker_AssistedFactory;

/**
 * Creates CheckInOutWorker with the component's providers, in the worker's constructor order. The
 * providers are asked each time a worker is created.
 */
public final class CheckInOutWorkerAssistedFactoryImpl implements CheckInOutWorker_AssistedFactory {
  /**
   * Source of the providers read on every create call.
   */
  private final AppComponentImpl appComponentImpl;

  public CheckInOutWorkerAssistedFactoryImpl(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public CheckInOutWorker create(Context context, WorkerParameters workerParams) {
    // Each get() runs at creation time, so every worker receives whatever its provider returns at
    // that moment.
    return new CheckInOutWorker(context, workerParams,
        appComponentImpl.analyticsTrackerProvider.get(),
        appComponentImpl.api.get(),
        appComponentImpl.appSettingsData.get(),
        appComponentImpl.classroomAttendanceRepository.get(),
        appComponentImpl.jobSubscription.get(),
        appComponentImpl.amazonConfig.get(),
        appComponentImpl.amazonS3Client.get(),
        appComponentImpl.ossClient.get());
  }
}
