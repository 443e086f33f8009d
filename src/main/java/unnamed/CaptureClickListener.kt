package unnamed

import android.view.View
import com.otaliastudios.cameraview.CameraStandIn
import com.otaliastudios.cameraview.CameraView
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.common.CameraActivity

/**
 * Takes the picture; CameraEventListener receives it. (Through CameraStandIn, which is the camera
 * itself unless the camera stand-in setting is on.)
 */
class CaptureClickListener(private val activity: CameraActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        CameraStandIn.takePicture(activity.findViewById<CameraView>(R.id.cameraView))
    }
}
