/*
 * Error callback for the server attendance stream in refreshClassroomAttendance; it logs the
 * Throwable through Timber at error level and returns Unit. An error ends that stream, so the
 * subscription receives no later attendance.
 */
package com.privivio.littlecheckin.ui.studentstickcheckin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class RefreshClassroomAttendanceErrorLogger extends Lambda implements Function1 {
  public static final RefreshClassroomAttendanceErrorLogger INSTANCE = new RefreshClassroomAttendanceErrorLogger();

  @Override
  public Object invoke(Object error) {
    Throwable it = (Throwable) error;
    Timber.e(it, "refreshClassroomAttendance() error() called with: " + it);
    return Unit.INSTANCE;
  }

  public RefreshClassroomAttendanceErrorLogger() {
    super(1);
  }
}
