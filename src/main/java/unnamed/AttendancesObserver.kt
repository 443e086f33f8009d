package unnamed

import android.app.Activity
import android.widget.Button
import androidx.lifecycle.Observer
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.ui.studentstickcheckin.preview.PreviewActivity

/** The remarks are queued: the preview closes with RESULT_OK; a failure re-enables the button. */
class AttendancesObserver(private val activity: PreviewActivity) : Observer<Resource<Attendance>> {
    override fun onChanged(resource: Resource<Attendance>?) {
        when (resource?.status) {
            LoadStatus.SUCCESS -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            LoadStatus.ERROR -> activity.findViewById<Button>(R.id.buttonAddDetailPreview).isEnabled = true
            else -> Unit
        }
    }
}
