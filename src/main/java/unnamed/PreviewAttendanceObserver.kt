package unnamed

import androidx.lifecycle.Observer
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.ui.studentstickcheckin.preview.PreviewActivity

/**
 * Keeps the previewed student's attendance of the day, whose record id and status go with the
 * remarks the preview adds.
 */
class PreviewAttendanceObserver(private val activity: PreviewActivity) : Observer<ClassroomAttendanceDTO> {
    override fun onChanged(classroomAttendanceDTO: ClassroomAttendanceDTO?) {
        activity.studentAttendance = classroomAttendanceDTO?.students?.find { it.id == activity.studentId }
    }
}
