/*
 * Logs a failure to queue an attendance update through Timber, nothing more.
 */
package com.privivio.littlecheckin.ui.students

import timber.log.Timber

object PostAttendanceErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "postAttendance onError: ${e.localizedMessage}")
    }
}
