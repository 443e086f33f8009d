package unnamed

import com.privivio.littlecheckin.data.bulkcheckin.BulkCheckinRequest
import com.privivio.littlecheckin.data.bulkcheckin.Student
import com.privivio.littlecheckin.data.checkinout.BulkCheckInOutJobEvent
import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.ui.studentstickcheckin.StudentsTickCheckInViewModel
import io.reactivex.functions.Action
import kotlinx.coroutines.runBlocking

/**
 * Sends the ticked check-ins together, without a photo, as one bulk check-in at the time of the
 * first, then tells listeners so the attendance reloads. A failed call errors the Completable.
 */
class CheckInAction(
    private val checkInOuts: List<CheckInOut>,
    private val viewModel: StudentsTickCheckInViewModel
) : Action {
    override fun run() {
        val first = checkInOuts.firstOrNull() ?: return
        val students = checkInOuts.map { Student(it.classroomId, it.remarks, 0, it.temperature, it.studentId) }
        val request = BulkCheckinRequest(
            first.checkInDay, first.checkInHour, first.checkInMin?.toInt(), first.checkInTimestamp, null, students, null
        )
        runBlocking { viewModel.api.bulkCheckIn(request) }
        viewModel.jobSubscription.subject.onNext(BulkCheckInOutJobEvent())
    }
}
