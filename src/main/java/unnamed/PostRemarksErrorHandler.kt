package unnamed

/**
 * Only logs the failure; nothing is shown to the user or rethrown.
 */
object PostRemarksErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        nz5.d.d(throwable, "postRemarks onError: %s", throwable.localizedMessage)
    }
}
