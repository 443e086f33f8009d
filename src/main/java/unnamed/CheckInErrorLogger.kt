package unnamed

import timber.log.Timber

internal object CheckInErrorLogger : Function1<Throwable, Unit> {

  /**
   * Error callback for check-in; logs the throwable with its localized message.
   */
  override fun invoke(p1: Throwable) {
    Timber.e(p1, "viewModel.checkIn onError() called with: ${p1.localizedMessage}")
  }
}
