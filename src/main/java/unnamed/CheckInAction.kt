package unnamed

import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.data.checkinout.CheckInOutWorker
import com.privivio.littlecheckin.ui.studentstickcheckin.StudentsTickCheckInViewModel
import io.reactivex.functions.Action

/**
 * Stores each ticked check-in as pending and queues CheckInOutWorker for it, which uploads the
 * photo and sends the check-in.
 */
class CheckInAction(
    private val checkInOuts: List<CheckInOut>,
    private val viewModel: StudentsTickCheckInViewModel
) : Action {
    override fun run() {
        checkInOuts.forEach { checkInOut ->
            viewModel.classroomAttendanceRepository.insertCheckIn(checkInOut)
            viewModel.workManager.enqueue(CheckInOutWorker.getOneTimeWorkRequest(checkInOut))
        }
    }
}
