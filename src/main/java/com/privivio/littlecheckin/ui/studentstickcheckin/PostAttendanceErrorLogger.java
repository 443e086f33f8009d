/*
 * Error callback for the attendance post in StudentsTickCheckInViewModel: it logs the Throwable
 * through Timber at error level and returns Unit, so a failed post is logged and nothing is
 * reloaded.
 */
package com.privivio.littlecheckin.ui.studentstickcheckin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class PostAttendanceErrorLogger extends Lambda implements Function1 {
  public static final PostAttendanceErrorLogger INSTANCE = new PostAttendanceErrorLogger();

  @Override
  public Object invoke(Object error) {
    Throwable it = (Throwable) error;
    Timber.e(it, "postAttendance onError: " + it);
    return Unit.INSTANCE;
  }

  public PostAttendanceErrorLogger() {
    super(1);
  }
}
