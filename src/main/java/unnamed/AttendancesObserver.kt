package unnamed

import android.app.Activity
import android.widget.Button
import androidx.lifecycle.Observer
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.ui.studentstickcheckin.preview.PreviewActivity

/** A detail is queued: the preview closes with RESULT_OK; a failure re-enables the button. */
open class PreviewDetailObserver<T>(private val activity: PreviewActivity) : Observer<Resource<T>> {
    override fun onChanged(resource: Resource<T>?) {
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

/** The remarks are queued. */
class AttendancesObserver(activity: PreviewActivity) : PreviewDetailObserver<Attendance>(activity)
