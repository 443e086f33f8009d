/*
 * Error callback for observeNetworkConnectivity that logs the throwable at error level.
 */
package unnamed

import timber.log.Timber

object ConnectivityErrorLogger : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    Timber.e(error, "observeNetworkConnectivity onError()")
  }
}
