package com.privivio.littlecheckin.ui.studentstickcheckin;

import unnamed.ah5;
import unnamed.c56;
import unnamed.fg5;
import unnamed.ge5;

/**
 * Error handler for the local attendance load. It logs the throwable and changes no state. One
 * shared instance serves every call.
 */
public final class LoadClassroomAttendanceErrorLogger extends ah5 implements fg5 {
  public static final LoadClassroomAttendanceErrorLogger INSTANCE = new LoadClassroomAttendanceErrorLogger();

  @Override
  public Object invoke(Object error) {
    Throwable it = (Throwable) error;
    String message = "loadClassroomAttendance() error() called with: " + it;
    c56.d.d(it, message, new Object[0]);
    return ge5.a;
  }

  public LoadClassroomAttendanceErrorLogger() {
    super(1);
  }
}
