/*
 * Logs check-in failures at Timber error level with the throwable and its localized message.
 */
package unnamed

import timber.log.Timber

internal object CheckInErrorLogger : Function1<Throwable, Unit> {

  override fun invoke(throwable: Throwable) {
    Timber.e(throwable, "viewModel.checkIn onError() called with: ${throwable.localizedMessage}")
  }
}
