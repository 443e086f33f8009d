/*
 * Error callback for posting a temperature: only logs the failure with its message.
 */
package unnamed

import timber.log.Timber

object PostTemperatureErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "postTemperature onError: %s", throwable.localizedMessage)
    }
}
