package unnamed

object VisitorLoadErrorLogger : (Throwable) -> Unit {
  /**
   * Only logs the error; nothing is rethrown or retried.
   */
  override fun invoke(throwable: Throwable) {
    nz5.d.d(throwable, "visitorRepository.all onError()")
  }
}
