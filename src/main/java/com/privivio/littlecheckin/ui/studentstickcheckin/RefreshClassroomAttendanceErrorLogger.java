package com.privivio.littlecheckin.ui.studentstickcheckin;

import unnamed.ah5;
import unnamed.c56;
import unnamed.fg5;
import unnamed.ge5;

/**
 * Error handler for the remote attendance refresh. It logs the throwable and changes no state. One
 * shared instance serves every call.
 */
public final class RefreshClassroomAttendanceErrorLogger extends ah5 implements fg5 {
  public static final RefreshClassroomAttendanceErrorLogger INSTANCE = new RefreshClassroomAttendanceErrorLogger();

  @Override
  public Object invoke(Object error) {
    Throwable it = (Throwable) error;
    String message = "refreshClassroomAttendance() error() called with: " + it;
    c56.d.d(it, message, new Object[0]);
    return ge5.a;
  }

  public RefreshClassroomAttendanceErrorLogger() {
    super(1);
  }
}
