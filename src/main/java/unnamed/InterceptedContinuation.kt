/*
 * Caches the interceptor-wrapped form of this continuation. intercepted() asks the context's
 * Interceptor once, using this when there is none. releaseIntercepted returns a wrapped one to
 * that interceptor and leaves ReleasedMarker.
 */
package unnamed

internal abstract class InterceptedContinuation(
    continuation: Continuation<Any?>?,
    private val _context: CoroutineContext?,
) : InternalContinuation(continuation) {
    constructor(continuation: Continuation<Any?>?) : this(continuation, continuation?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[Interceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        intercepted?.let { intercepted ->
            if (intercepted !== this) {
                context[Interceptor]!!.releaseInterceptedContinuation(intercepted)
            }
        }
        intercepted = ReleasedMarker
    }
}
