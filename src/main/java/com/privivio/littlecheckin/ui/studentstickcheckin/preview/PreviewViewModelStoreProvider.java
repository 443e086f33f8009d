package com.privivio.littlecheckin.ui.studentstickcheckin.preview;

import androidx.activity.ComponentActivity;

import unnamed.ah5;
import unnamed.bg;
import unnamed.uf5;

/**
 * Passed as the store argument of zf for PreviewViewModel in PreviewActivity. Returns activity.r()
 * each time it is invoked.
 */
public final class PreviewViewModelStoreProvider extends ah5 implements uf5 {
  public final ComponentActivity activity;

  @Override
  public Object invoke() {
    bg viewModelStore = activity.r();
    return viewModelStore;
  }

  public PreviewViewModelStoreProvider(ComponentActivity activity) {
    super(0);
    this.activity = activity;
  }
}
