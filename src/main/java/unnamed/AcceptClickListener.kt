package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.privivio.littlecheckin.ui.common.CameraActivity

/**
 * Returns the taken photo's path (extra "camera") with the student it was taken for.
 */
class AcceptClickListener(private val activity: CameraActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent()
        intent.putExtra("camera", activity.pendingPhotoPath)
        intent.putExtra("student_id", activity.studentId)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
