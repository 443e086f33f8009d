/*
 * Flips the camera screen's CameraView on each click, looking the view up by id every time rather
 * than holding it.
 */
package unnamed

import android.view.View
import com.otaliastudios.cameraview.CameraView
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.common.CameraActivity

/**
 * Switches between the front and back camera.
 */
class SwitchClickListener(private val activity: CameraActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.findViewById<CameraView>(R.id.cameraView).toggleFacing()
    }
}
