/*
 * Logs classroom-loading failures at Timber error level with the throwable and its localized
 * message.
 */
package unnamed

import timber.log.Timber

internal object LoadClassroomErrorLogger : Function1<Throwable, Unit> {
  override fun invoke(throwable: Throwable) {
    Timber.e(throwable, "loadClassroom() error() called with: ${throwable.localizedMessage}")
  }
}
