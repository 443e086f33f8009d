package unnamed

import android.content.Intent
import android.view.View
import com.privivio.littlecheckin.ui.checkinout.CheckInOutActivity
import com.privivio.littlecheckin.ui.common.CameraActivity

/** Tapping the preview retakes the photo with the same camera the screen opened with. */
class PreviewClickListener(private val activity: CheckInOutActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.appSettingsData.alternativeCamera) {
            val cameraIntent = Intent(activity, CameraActivity::class.java)
            cameraIntent.putExtra("student_id", activity.studentId)
            activity.startActivityForResult(cameraIntent, 3)
        } else {
            activity.launchCamera()
        }
    }
}
