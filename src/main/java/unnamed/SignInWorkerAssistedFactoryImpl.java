package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.privivio.littlecheckin.data.signin.SignInWorker;
import com.privivio.littlecheckin.data.signin.SignInWorker_AssistedFactory;

/**
 * Creates SignInWorker with the component's providers, in the worker's constructor order. The
 * providers are asked each time a worker is created.
 */
public final class SignInWorkerAssistedFactoryImpl implements SignInWorker_AssistedFactory {
  private final AppComponentImpl appComponentImpl;

  public SignInWorkerAssistedFactoryImpl(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public SignInWorker create(Context context, WorkerParameters workerParams) {
    return new SignInWorker(context, workerParams,
        appComponentImpl.api.get(),
        appComponentImpl.appSettingsData.get(),
        appComponentImpl.amazonConfig.get(),
        appComponentImpl.amazonS3Client.get(),
        appComponentImpl.ossClient.get(),
        appComponentImpl.signInOutRepository(),
        appComponentImpl.signInOutSubscription.get());
  }
}
