/*
 * Implements SignOutWorker_AssistedFactory by forwarding both run-time arguments to a
 * SignOutWorker_Factory, which adds the injected dependencies and builds the worker.
 */
package com.privivio.littlecheckin.data.signout;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class SignOutWorker_AssistedFactory_Impl implements SignOutWorker_AssistedFactory {
  private final SignOutWorker_Factory delegateFactory;

  public SignOutWorker_AssistedFactory_Impl(SignOutWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SignOutWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  /**
   * Wraps one new implementation in an InstanceFactory, so every request on the returned provider
   * gives back that same object rather than building another.
   */
  public static Provider<SignOutWorker_AssistedFactory> create(
      SignOutWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SignOutWorker_AssistedFactory_Impl(delegateFactory));
  }
}
