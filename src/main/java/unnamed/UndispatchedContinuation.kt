/*
 * Resumes continuation h directly with the state returned by eb5.Y. e.c is called on h's context
 * first, and e.a in a finally block, so e.a runs even when resuming throws.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class UndispatchedContinuation<T>(
    context: CoroutineContext,
    continuation: Continuation<T>
) : kj5<T>(context, continuation) {
    override fun Q(state: Any?) {
        val unwrap = eb5.Y(state, h)
        val context = h.context
        val oldValue = e.c(context, null)
        try {
            h.resumeWith(unwrap)
        } finally {
            e.a(context, oldValue)
        }
    }
}
