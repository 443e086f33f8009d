package unnamed

import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.ui.students.StudentsViewModel
import timber.log.Timber

/**
 * Relays a successfully appended pending classroom attendance back to the view model.
 */
class AttendanceSuccessHandler(private val viewModel: StudentsViewModel) :
    (ClassroomAttendanceDTO) -> Unit {
  override fun invoke(classroomAttendanceDTO: ClassroomAttendanceDTO) {
    Timber.d(
        "appendClassroomAttendancePending() onSuccess() called with: classroomAttendanceDTO = " +
            "[$classroomAttendanceDTO]")

    // Forwards the DTO unchanged, so observers of success receive the same
    // record.
    viewModel.success.postValue(classroomAttendanceDTO)
  }
}
