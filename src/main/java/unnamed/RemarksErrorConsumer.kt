package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Only logs a failed load; the screen stays usable without the stored attendance.
 */
object RemarksErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "loadClassroom onError: %s", throwable.localizedMessage)
    }
}
