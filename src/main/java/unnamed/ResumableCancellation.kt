/*
 * Records a continuation's cancellation; when no cause is given, it uses a CancellationException
 * naming the continuation. A companion updater gives atomic access to the volatile _resumed flag,
 * which starts at 0.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ResumableCancellation(
    continuation: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
) : AbstractCancellation(
    cause ?: CancellationException("Continuation $continuation was cancelled normally"),
    handled
) {
    companion object {
        // Atomic access to the _resumed flag
        @JvmField
        val RESUMED_UPDATER: AtomicIntegerFieldUpdater<ResumableCancellation> =
            AtomicIntegerFieldUpdater.newUpdater(ResumableCancellation::class.java, "_resumed")
    }

    /**
     * AtomicIntegerFieldUpdater needs a volatile Int field with exactly this name, so renaming it
     * breaks creation of the updater.
     */
    @Volatile
    private var _resumed: Int = 0
}
