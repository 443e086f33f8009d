package unnamed

object SignInErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // localizedMessage can be null, which appends the text "null".
        loggerInstance.logError(
            e,
            "viewModel.signIn onError() called with: " + e.localizedMessage
        )
    }
}
