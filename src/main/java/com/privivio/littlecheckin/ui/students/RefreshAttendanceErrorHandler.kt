/*
 * Logs a failed server attendance refresh through Timber; the UI's error LiveData is not told.
 */
package com.privivio.littlecheckin.ui.students

import timber.log.Timber

object RefreshAttendanceErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "refreshClassroomAttendance() error() called with: ${e.localizedMessage}")
    }
}
