package unnamed

import kotlin.coroutines.Continuation

abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : QueuedTask() {
    public abstract fun getDelegate(): Continuation<T>

    /**
     * Called when the job was cancelled before this task resumed its continuation.
     */
    open fun onCancellation(
        state: Any?,
        cause: Throwable?
    ) {
    }

    /**
     * Reports an exception thrown while running this task or while finishing it.
     */
    fun handleFatalException(
        exception: Throwable?,
        finallyException: Throwable?
    ) {
        // Nothing is reported when both the run and afterTask succeeded.
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            // Keeps both failures by attaching the afterTask failure to the run failure as
            // suppressed.
            exception.addSuppressed(finallyException)
        }
        // At least one of the two is non-null past the early return, so the !! below cannot throw.
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError(
            "Fatal exception in coroutines machinery for $this. " +
                    "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        handleCoroutineException(getDelegate().context, reason)
    }

    public final override fun run() {
        // Read before the try so that afterTask in finally runs even if getDelegate or the cast
        // fails.
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = getDelegate() as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            val state = takeState() // NOTE: Must take state in any case, even if cancelled
            val oldState = updateThreadContext(context, delegate.countOrElement)
            try {
                val exception = (state as? CompletedExceptionally)?.cause
                /*
                 * Check whether continuation was originally resumed with an exception.
                 * If so, it dominates cancellation, otherwise the original exception
                 * will be silently lost.
                 */
                val job = if (isCancellableMode(resumeMode)) context[Job] else null
                // Only cancellable resume modes consult the Job. An inactive job turns a normal
                // resume into a failure with its CancellationException, after onCancellation sees
                // the state.
                if (exception == null && job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    this.onCancellation(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    // A state that already carries an exception is resumed with that exception
                    // even when the job is inactive.
                    if (exception != null) continuation.resumeWith(Result.failure(exception)) else continuation.resumeWith(
                        Result.success(getSuccessfulResult(state))
                    )
                }
            } finally {
                // Restored in finally, so a throwing resume cannot leave the thread context
                // changed.
                restoreThreadContext(context, oldState)
            }
        } catch (e: Throwable) {
            // This instead should never happen. If it does, fall-through to restore context and finish the task
            fatalException = e
        } finally {
            // runCatching stops an afterTask failure from replacing fatalException; both are
            // passed on together.
            val afterTaskResult = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, afterTaskResult.exceptionOrNull())
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun <T> getSuccessfulResult(state: Any?): T = state as T

    abstract fun takeState(): Any?

}
