/*
 * Error handler for sign-in that logs the throwable with its localized message.
 */
package unnamed

import timber.log.Timber

object SignInErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(
            e,
            "viewModel.signIn onError() called with: " + e.localizedMessage
        )
    }
}
