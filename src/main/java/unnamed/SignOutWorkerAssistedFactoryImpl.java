package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.privivio.littlecheckin.data.signout.SignOutWorker;
import com.privivio.littlecheckin.data.signout.SignOutWorker_AssistedFactory;

/**
 * Creates SignOutWorker with the component's providers, in the worker's constructor order. The
 * providers are asked each time a worker is created.
 */
public final class SignOutWorkerAssistedFactoryImpl implements SignOutWorker_AssistedFactory {
  private final AppComponentImpl appComponentImpl;

  public SignOutWorkerAssistedFactoryImpl(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public SignOutWorker create(Context context, WorkerParameters workerParams) {
    return new SignOutWorker(context, workerParams,
        appComponentImpl.api.get(),
        appComponentImpl.amazonConfig.get(),
        appComponentImpl.amazonS3Client.get(),
        appComponentImpl.signInOutRepository(),
        appComponentImpl.signInOutSubscription.get());
  }
}
