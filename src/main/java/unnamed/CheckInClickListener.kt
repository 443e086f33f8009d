package unnamed

import android.view.View
import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionActivity

/** "Check in/out N children": bulk check-in of the selected students. */
class CheckInClickListener(private val activity: FaceRecognitionActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.bulkCheckin(activity.adapter.data.filterIsInstance<CheckinStudent>())
    }
}
