package unnamed

import kotlin.coroutines.Continuation

/**
 * Starts [block] on [receiver] when first resumed and hands back the
 * result it is resumed with the second time.
 */
class BlockCoroutine(
    private val completion: Continuation<Any?>,
    superCompletion: Continuation<Any?>,
    private val block: suspend Any?.() -> Any?,
    private val receiver: Any?
) : RestrictedContinuation(superCompletion) {
    private var label = 0

    /**
     * First resume: rethrow any failure, then start block with this as its continuation. Second
     * resume: return that result. A third resume is an error.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                @Suppress("UNCHECKED_CAST")
                (block as (Any?, Continuation<Any?>) -> Any?).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
