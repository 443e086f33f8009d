/*
 * Base for coroutine continuations whose context is always empty. Passing a completion with any
 * other context throws IllegalArgumentException at construction.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedCoroutine(completion: Continuation<Any?>?) :
    BaseContinuationImpl(completion) {

    init {
        require(completion == null || completion.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext
}
