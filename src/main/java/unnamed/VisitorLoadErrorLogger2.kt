package unnamed

object VisitorLoadErrorLogger2 : (Throwable) -> Unit {
    /**
     * The message is fixed; all detail comes from the passed throwable.
     */
    override fun invoke(e: Throwable) {
        loggerInstance.logError(
            e,
            "visitorRepository.loadRemote onError()"
        )
    }
}
