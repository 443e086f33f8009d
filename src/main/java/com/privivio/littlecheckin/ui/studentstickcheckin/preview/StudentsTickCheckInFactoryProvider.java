package com.privivio.littlecheckin.ui.studentstickcheckin.preview;

import androidx.activity.ComponentActivity;

import unnamed.ah5;
import unnamed.uf5;

/**
 * Passed as the factory argument of zf for StudentsTickCheckInViewModel in PreviewActivity.
 * Returns activity.o() each time it is invoked.
 */
public final class StudentsTickCheckInFactoryProvider extends ah5 implements uf5 {
  public final ComponentActivity activity;

  @Override
  public Object invoke() {
    return activity.o();
  }

  public StudentsTickCheckInFactoryProvider(ComponentActivity activity) {
    super(0);
    this.activity = activity;
  }
}
