package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

/** Only logs; the search list then stays empty. */
object StudentSearchErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e, "classroomRepository.getAll() onError()")
    }
}
