package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

/** A failure while preparing the check-in is logged. */
object CheckInOutErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "Compressor onError(): %s", throwable.localizedMessage)
    }
}
