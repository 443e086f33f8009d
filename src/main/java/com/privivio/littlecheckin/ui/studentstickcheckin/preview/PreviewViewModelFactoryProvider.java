package com.privivio.littlecheckin.ui.studentstickcheckin.preview;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Passed as the factory argument of ViewModelLazy for PreviewViewModel in PreviewActivity. Returns
 * activity.getDefaultViewModelProviderFactory() each time it is invoked.
 */
public final class PreviewViewModelFactoryProvider extends Lambda implements Function0 {
  public final ComponentActivity activity;

  @Override
  public Object invoke() {
    return activity.getDefaultViewModelProviderFactory();
  }

  public PreviewViewModelFactoryProvider(ComponentActivity activity) {
    super(0);
    this.activity = activity;
  }
}
