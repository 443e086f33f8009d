/*
 * Error callback that StudentsTickCheckInViewModel uses when loading a classroom or its stored
 * attendance fails; it logs the Throwable through Timber at error level and returns Unit.
 */
package com.privivio.littlecheckin.ui.studentstickcheckin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class LoadClassroomAttendanceErrorLogger extends Lambda implements Function1 {
  public static final LoadClassroomAttendanceErrorLogger INSTANCE = new LoadClassroomAttendanceErrorLogger();

  @Override
  public Object invoke(Object error) {
    // The cast expects a Throwable; any other argument throws ClassCastException.
    Throwable it = (Throwable) error;
    Timber.e(it, "loadClassroomAttendance() error() called with: " + it);
    return Unit.INSTANCE;
  }

  public LoadClassroomAttendanceErrorLogger() {
    super(1);
  }
}
