package unnamed

import android.view.View
import android.widget.Button
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.data.temperature.Temperature
import com.privivio.littlecheckin.ui.studentstickcheckin.preview.PreviewActivity

/**
 * Sends what the preview gathered for the student: the temperature as a reading, the remarks with
 * the student's attendance of the day. The button stays disabled until an outcome arrives.
 */
class AddDetailClickListener(private val activity: PreviewActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val tickViewModel = activity.getStudentsTickCheckInViewModel()
        if (tickViewModel.temperature == null && tickViewModel.remarks == null) return
        val now = activity.serverTime.now()
        activity.findViewById<Button>(R.id.buttonAddDetailPreview).isEnabled = false
        tickViewModel.temperature?.let { temperature ->
            activity.getPreviewViewModel().postTemperature(Temperature(activity.studentId, activity.classroomId, now, temperature))
        }
        tickViewModel.remarks?.let { remarks ->
            val studentAttendance = activity.studentAttendance
            activity.getPreviewViewModel().postAttendance(
                Attendance(activity.classroomId, now, studentAttendance?.attendanceRecordId, activity.studentId, studentAttendance?.status, remarks)
            )
        }
    }
}
