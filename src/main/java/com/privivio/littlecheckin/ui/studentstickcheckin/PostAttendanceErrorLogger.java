package com.privivio.littlecheckin.ui.studentstickcheckin;

import unnamed.ah5;
import unnamed.c56;
import unnamed.fg5;
import unnamed.ge5;

/**
 * Error handler for postAttendance. It logs the throwable only, so a failed post triggers no
 * reload.
 */
public final class PostAttendanceErrorLogger extends ah5 implements fg5 {
  public static final PostAttendanceErrorLogger INSTANCE = new PostAttendanceErrorLogger();

  @Override
  public Object invoke(Object error) {
    Throwable it = (Throwable) error;
    String message = "postAttendance onError: " + it;
    c56.d.d(it, message, new Object[0]);
    return ge5.a;
  }

  public PostAttendanceErrorLogger() {
    super(1);
  }
}
