package unnamed

import timber.log.Timber

/** Storage permission refused: the photo is not saved to the gallery. */
class RejectAction : () -> Unit {
    override fun invoke() {
        Timber.d("storage permission rejected, photo not saved to gallery")
    }
}
