package unnamed

import timber.log.Timber

/**
 * Error callback for loading classrooms; logs the throwable with its localized message.
 */
internal object LoadClassroomErrorLogger : Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) {
    Timber.e(p1, "loadClassroom() error() called with: ${p1.localizedMessage}")
  }
}
