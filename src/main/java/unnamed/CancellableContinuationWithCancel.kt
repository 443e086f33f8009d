/*
 * A Continuation that can also be cancelled with an optional cause, returning a Boolean result.
 */
package unnamed

import kotlin.coroutines.Continuation

interface CancellableContinuationWithCancel<T> : Continuation<T> {
    public fun cancel(cause: Throwable?): Boolean
}
