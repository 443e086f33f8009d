/*
 * Logs an authentication failure's throwable at error level through Timber; nothing is rethrown.
 */
package unnamed

import timber.log.Timber

object AuthErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "authenticateSchool() onError()")
    }
}
