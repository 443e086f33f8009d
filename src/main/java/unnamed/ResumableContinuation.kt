/*
 * Scoped coroutine that hands its final state back to the caller's continuation uCont.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

open class ResumableContinuation<T>(
    context: CoroutineContext,
    @JvmField val uCont: Continuation<T>
) : AbstractCoroutine<T>(context, true), CoroutineStackFrame {
    override fun afterResume(state: Any?) {
        // On resume, the result is passed directly to uCont.
        uCont.resumeWith(recoverResult(state, uCont))
    }

    override fun afterCompletion(state: Any?) {
        // On completion, the result goes through uCont's interceptor with cancellable resumption
        // instead of being resumed inline.
        uCont.intercepted().resumeCancellableWith(recoverResult(state, uCont))
    }

    final override fun isScopedCoroutine(): Boolean = true
}
