/*
 * Implements TemperatureWorker_AssistedFactory by handing the Context and WorkerParameters to a
 * TemperatureWorker_Factory, which supplies the injected dependencies and builds the worker.
 */
package com.privivio.littlecheckin.data.temperature;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class TemperatureWorker_AssistedFactory_Impl implements TemperatureWorker_AssistedFactory {
  private final TemperatureWorker_Factory delegateFactory;

  public TemperatureWorker_AssistedFactory_Impl(TemperatureWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TemperatureWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  /**
   * Wraps one implementation in an InstanceFactory, so the returned provider always hands back
   * that same object.
   */
  public static Provider<TemperatureWorker_AssistedFactory> create(
      TemperatureWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TemperatureWorker_AssistedFactory_Impl(delegateFactory));
  }
}
