package unnamed

import android.view.View
import com.privivio.littlecheckin.ui.common.CameraActivity
import java.io.File

/**
 * Drops the taken photo and goes back to the camera to take another.
 */
class CancelClickListener(private val activity: CameraActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.pendingPhotoPath?.let { File(it).delete() }
        activity.pendingPhotoPath = null
        activity.showPreview(false)
    }
}
