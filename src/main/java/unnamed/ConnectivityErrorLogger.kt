package unnamed

object ConnectivityErrorLogger : (Throwable) -> Unit {
  /**
   * Only logs the error; nothing is rethrown or retried.
   */
  override fun invoke(error: Throwable) {
    nz5.d.d(error, "observeNetworkConnectivity onError()")
  }
}
