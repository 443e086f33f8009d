package unnamed

import androidx.lifecycle.Observer
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.ui.remarks.RemarksActivity

/**
 * Keeps the student's attendance of the day (its record id goes with the remarks) and shows the
 * remarks already given: the caller's when started for a result, else the stored ones.
 */
class ClassroomAttendanceObserver(private val activity: RemarksActivity) : Observer<ClassroomAttendanceDTO> {
    override fun onChanged(classroomAttendanceDTO: ClassroomAttendanceDTO?) {
        activity.studentAttendance = classroomAttendanceDTO?.students?.find { it.id == activity.studentId }
        activity.remarksAdapter.parseRemarks(
            if (activity.forActivityResult) activity.remarks else activity.studentAttendance?.remarks
        )
    }
}
