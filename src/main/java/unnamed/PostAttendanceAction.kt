package unnamed

import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.data.attendance.AttendanceWorker
import com.privivio.littlecheckin.ui.studentstickcheckin.StudentsTickCheckInViewModel
import io.reactivex.functions.Action

/** Queues the attendance for AttendanceWorker, which sends it once the network is up. */
class PostAttendanceAction(
    private val viewModel: StudentsTickCheckInViewModel,
    private val attendance: Attendance
) : Action {
    override fun run() {
        viewModel.workManager.enqueue(AttendanceWorker.getOneTimeWorkRequest(attendance))
    }
}
