/*
 * Resumes a continuation with a result. A ContinuationCell is either handed to its dispatcher or
 * run inline on the current thread's event loop; any other continuation is resumed directly.
 */
package unnamed

import kotlin.coroutines.Continuation

object ResumeSupport {

    @JvmField
    val UNDEFINED = NamedValue("UNDEFINED")

    @JvmField
    val REUSABLE_CLAIMED = NamedValue("REUSABLE_CLAIMED")

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> resumeDispatched(continuation: Continuation<T>, result: Result<T>) {
        if (continuation is ContinuationCell<*>) {
            val cell = continuation as unnamed.ContinuationCell<T>
            val state = CoroutineUtils.toState(result)
            val dispatcher = cell.dispatcher
            // The state and resume mode are stored on the cell before dispatch, because the cell
            // itself is what the dispatcher later runs.
            if (dispatcher.isDispatchNeeded(cell.context)) {
                cell.resultState = state
                cell.resumeMode = 1
                dispatcher.dispatch(cell.context, cell)
            } else {
                val eventLoop = EventLoops.getEventLoop()

                // If an unconfined loop is already running on this thread, the cell is queued on
                // it instead of being resumed inside that loop.
                if (eventLoop.isUnconfinedLoopActive()) {
                    cell.resultState = state
                    cell.resumeMode = 1
                    eventLoop.dispatchUnconfined(cell)
                } else {
                    // Marks the loop as in use for the inline resume; the matching decrement in
                    // finally keeps the count balanced on every path.
                    eventLoop.incrementUseCount(true)
                    try {
                        val job = cell.context[unnamed.Job]
                        var resumed: Int
                        // An inactive job means cancellation: the cell gets a failure that carries
                        // the job's cancellation exception, and the given result is dropped.
                        if (job != null && !job.isActive) {
                            cell.resumeWith(
                                unnamed.CoroutineUtils.toFailureState(
                                    job.cancellationException
                                )
                            )
                            resumed = 1
                        } else
                            resumed = 0

                        if (resumed == 0) {
                            val context = cell.context
                            // Installs the cell's thread context around the resume and restores
                            // the previous value in finally, even when the resume throws.
                            val oldValue = unnamed.ThreadContexts.updateThreadContext(
                                context,
                                cell.countOrNull
                            )
                            try {
                                cell.continuation.resumeWith(result)
                            } finally {
                                unnamed.ThreadContexts.restoreThreadContext(context, oldValue)
                            }
                        }

                        while (eventLoop.processUnconfinedEvent());
                    } catch (th: Throwable) {
                        // The loop above runs queued unconfined events until none are left.
                        // Anything thrown by the resume or by those events goes to the cell's
                        // handler instead of the caller.
                        cell.handleException(th, null)
                    } finally {
                        eventLoop.decrementUseCount(true)
                    }
                }
            }
        } else {
            continuation.resumeWith(result)
        }
    }
}
