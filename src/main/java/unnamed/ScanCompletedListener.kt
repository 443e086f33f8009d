package unnamed

import android.media.MediaScannerConnection
import android.net.Uri
import timber.log.Timber

/** Logs the end of the gallery scan of a saved photo. */
object ScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Timber.d("onScanCompleted() called with: path = [$path], uri = [$uri]")
    }
}
