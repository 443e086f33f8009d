/*
 * Acts as the continuation interceptor of a coroutine context. Each intercepted continuation is
 * wrapped in a DispatchingContinuation bound to this dispatcher. Subclasses decide through
 * dispatch and isDispatchNeeded where blocks run. get and minusKey let the element be found or
 * removed by the plain Interceptor key and by any ContextKey based on it.
 */
package unnamed

public abstract class CoroutineDispatcher :
    AbstractCoroutineContextElement(Interceptor), Interceptor {

    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchingContinuation(this, continuation)

    public override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Assumes the continuation came from interceptContinuation above.
        val dispatchingContinuation = continuation as DispatchingContinuation<*>

        dispatchingContinuation.parentHolder?.let { parent ->

            (parent._parentHandle as DisposableHandle?)?.dispose()

            // After disposal the parent handle is swapped for NonDisposableHandle, so it is not
            // disposed again through this path.
            parent._parentHandle = NonDisposableHandle
        }
    }

    /**
     * Defaults to true, so every resume goes through dispatch unless a subclass overrides this.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    // A polymorphic key matches when it is this element's key or has it as its base key.
    @Suppress("UNCHECKED_CAST")
    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        if (key is ContextKey<*, *>) {
            // For example, Key has baseKey Interceptor, which equals this.key, so
            // context[CoroutineDispatcher] returns this through safeCast.
            if (this.key === key || key.baseKey === this.key) {
                val element = key.safeCast(this)
                return if (element is CoroutineContext.Element) element as E else null
            }
            return null
        }
        return if (Interceptor === key) this as E else null
    }

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is ContextKey<*, *>) {
            if ((this.key === key || key.baseKey === this.key) && key.safeCast(this) != null) {
                return EmptyCoroutineContext
            }
        } else if (Interceptor === key) {
            return EmptyCoroutineContext
        }
        return this
    }

    public override fun toString(): String =
        "${javaClass.simpleName}@${toHexString()}"

    /**
     * Polymorphic key based on Interceptor that casts a matching element to CoroutineDispatcher,
     * or yields null.
     */
    public companion object Key: ContextKey<Interceptor, CoroutineDispatcher>(
        Interceptor, { it as? CoroutineDispatcher }
    )
}
