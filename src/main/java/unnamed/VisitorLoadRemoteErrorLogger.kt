/*
 * Error handler that logs failures of the visitor repository's remote load.
 */
package unnamed

import timber.log.Timber

object VisitorLoadRemoteErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(
            e,
            "visitorRepository.loadRemote onError()"
        )
    }
}
