package unnamed

import com.privivio.littlecheckin.data.upload.Status
import timber.log.Timber

/**
 * Status of a face photo upload, pending until the upload reports success or failure.
 */
class UploadPending : Status {
    override fun success() {
        Timber.d("upload succeeded")
    }

    override fun failed(exception: Exception) {
        Timber.e(exception, "upload failed")
    }

    override fun invalidate() {
    }
}
