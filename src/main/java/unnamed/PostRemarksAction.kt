package unnamed

import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.data.attendance.AttendanceWorker
import com.privivio.littlecheckin.ui.remarks.RemarksViewModel
import io.reactivex.functions.Action

/**
 * The body of the view model's postRemarks: keeps the remarks as a pending attendance, then queues
 * the worker that sends it.
 */
class PostRemarksAction(
    private val viewModel: RemarksViewModel,
    private val attendance: Attendance
) : Action {
    override fun run() {
        viewModel.classroomAttendanceRepository.insertAttendance(attendance)
        val request = AttendanceWorker.getOneTimeWorkRequest(attendance)
        viewModel.workManager.enqueue(request)
    }
}
