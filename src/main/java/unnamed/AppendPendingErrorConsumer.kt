package unnamed

import com.google.firebase.perf.metrics.Trace
import io.reactivex.functions.Consumer
import timber.log.Timber

/** Stops the trace, if one is timed, and logs the failure; nothing is published. */
class AppendPendingErrorConsumer(private val trace: Trace?) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        trace?.stop()
        Timber.e(throwable, "appendClassroomAttendancePending onError()")
    }

    companion object {
        /** For a chain that times nothing (the remarks screen). */
        @JvmField
        val INSTANCE = AppendPendingErrorConsumer(null)
    }
}
