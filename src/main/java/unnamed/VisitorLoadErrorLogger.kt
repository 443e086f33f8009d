/*
 * Error callback for visitorRepository.all that logs the throwable at error level.
 */
package unnamed

import timber.log.Timber

object VisitorLoadErrorLogger : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    Timber.e(throwable, "visitorRepository.all onError()")
  }
}
