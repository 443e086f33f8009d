/*
 * Declares a coroutine context element, found under its companion Key, that wraps continuations.
 * Releasing a wrapped continuation does nothing unless an implementation overrides it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/*
 * Context element that intercepts continuations.
 */
public interface Interceptor : CoroutineContext.Element {
    public companion object Key : CoroutineContext.Key<Interceptor> { public const val BEGIN: Int = 0  }

    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    public fun releaseInterceptedContinuation(continuation: Continuation<*>) { }
}
