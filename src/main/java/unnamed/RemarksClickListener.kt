package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.privivio.littlecheckin.ui.remarks.RemarksActivity

/**
 * Opens the remarks entry for the student the screen shows (check-in/out or preview), for a result
 * under request code 2. The student and classroom come from the screen's own extras.
 */
class RemarksClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(activity, RemarksActivity::class.java).apply {
            putExtra("student_id", activity.intent.getStringExtra("student_id"))
            putExtra("student_name", activity.intent.getStringExtra("student_name"))
            putExtra("classroom_id", activity.intent.getStringExtra("classroom_id"))
            putExtra("for_activity_result", true)
        }
        activity.startActivityForResult(intent, 2)
    }
}
