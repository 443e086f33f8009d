package unnamed

import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.ui.students.StudentsViewModel

/**
 * Relays a successfully appended pending classroom attendance back to the view model.
 */
class AttendanceSuccessHandler(private val viewModel: StudentsViewModel) :
    (ClassroomAttendanceDTO) -> Unit {
  override fun invoke(classroomAttendanceDTO_: ClassroomAttendanceDTO) {
    nz5.d.a(
        "appendClassroomAttendancePending() onSuccess() called with: classroomAttendanceDTO_ = " +
            "[$classroomAttendanceDTO_]")

    // Forwards the DTO unchanged, so observers of appendedClassroomAttendance receive the same
    // record.
    viewModel.appendedClassroomAttendance.h(classroomAttendanceDTO_)
  }
}
