package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

/** A failed load of the stored attendance is only logged; the screen keeps its check-in state. */
object AttendanceErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "loadClassroomAttendance onError()")
    }
}
