/*
 * Function object that logs a throwable and its localized message as an error.
 */
package unnamed

import timber.log.Timber

object ClassroomAttendanceErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "appendClassroomAttendancePending() error() called with: ${e.localizedMessage}")
    }
}
