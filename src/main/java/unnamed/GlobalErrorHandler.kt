package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * RxJava's global error handler: logs the errors that no subscriber could take (for example one
 * arriving after a dispose) instead of letting them crash the app.
 */
object GlobalErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "Undeliverable RxJava error")
    }
}
