/*
 * A Throwable callback that cancels the wrapped Cancellable, ignoring the cause.
 */
package unnamed

import io.reactivex.functions.Cancellable

internal class CancelJobHandler(private val job: Cancellable) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        job.cancel()
    }
}
