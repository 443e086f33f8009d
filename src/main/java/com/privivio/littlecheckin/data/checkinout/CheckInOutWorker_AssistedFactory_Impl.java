/*
 * Implements that factory by forwarding each create call to CheckInOutWorker_Factory, which
 * supplies the remaining dependencies.
 */
package com.privivio.littlecheckin.data.checkinout;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CheckInOutWorker_AssistedFactory_Impl implements CheckInOutWorker_AssistedFactory {
  private final CheckInOutWorker_Factory delegateFactory;

  public CheckInOutWorker_AssistedFactory_Impl(CheckInOutWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CheckInOutWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<CheckInOutWorker_AssistedFactory> create(
      CheckInOutWorker_Factory delegateFactory) {
    // Wraps one instance in a Provider that returns that same object on every get, so every
    // request shares a single factory.
    return InstanceFactory.create(new CheckInOutWorker_AssistedFactory_Impl(delegateFactory));
  }
}
