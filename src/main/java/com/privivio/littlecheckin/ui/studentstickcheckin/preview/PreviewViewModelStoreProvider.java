package com.privivio.littlecheckin.ui.studentstickcheckin.preview;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Passed as the store argument of ViewModelLazy for PreviewViewModel in PreviewActivity. Returns activity.getViewModelStore()
 * each time it is invoked.
 */
public final class PreviewViewModelStoreProvider extends Lambda implements Function0 {
  public final ComponentActivity activity;

  @Override
  public Object invoke() {
    return activity.getViewModelStore();
  }

  public PreviewViewModelStoreProvider(ComponentActivity activity) {
    super(0);
    this.activity = activity;
  }
}
