package unnamed

object ClassroomAttendanceErrorHandler : (Throwable) -> Unit {
    /**
     * Errors are only logged; nothing is rethrown or retried.
     */
    override fun invoke(e: Throwable) {
        AppLogger.tree.error(e, "appendClassroomAttendancePending() error() called with: ${e.localizedMessage}")
    }
}
