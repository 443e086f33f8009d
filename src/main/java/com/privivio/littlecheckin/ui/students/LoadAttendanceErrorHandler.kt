/*
 * Logs a failed local attendance load as an error through Timber, nothing more.
 */
package com.privivio.littlecheckin.ui.students

import timber.log.Timber

object LoadAttendanceErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "loadClassroomAttendance() error() called with: ${e.localizedMessage}")
    }
}
