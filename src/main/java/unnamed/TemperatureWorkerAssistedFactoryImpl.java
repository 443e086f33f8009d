package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.privivio.littlecheckin.data.temperature.TemperatureWorker;
import com.privivio.littlecheckin.data.temperature.TemperatureWorker_AssistedFactory;

/**
 * Creates TemperatureWorker with the component's providers, in the worker's constructor order. The
 * providers are asked each time a worker is created.
 */
public final class TemperatureWorkerAssistedFactoryImpl implements TemperatureWorker_AssistedFactory {
  private final AppComponentImpl appComponentImpl;

  public TemperatureWorkerAssistedFactoryImpl(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public TemperatureWorker create(Context context, WorkerParameters workerParams) {
    return new TemperatureWorker(context, workerParams,
        appComponentImpl.analyticsTrackerProvider.get(),
        appComponentImpl.api.get(),
        appComponentImpl.classroomAttendanceRepository.get(),
        appComponentImpl.jobSubscription.get());
  }
}
