package unnamed

import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.ui.checkinout.CheckInOutViewModel
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Adds the classroom's check-ins and check-outs still waiting to be sent to the stored attendance,
 * so a student checked in a moment ago is offered check-out, then publishes it. Runs on the
 * loading (io) thread.
 */
class AttendanceLoadedConsumer(
    private val viewModel: CheckInOutViewModel,
    private val classroomId: String
) : Consumer<ClassroomAttendanceDTO> {
    override fun accept(classroomAttendanceDTO: ClassroomAttendanceDTO) {
        Timber.d("loadClassroomAttendance onSuccess() called with: classroomAttendanceDTO = [$classroomAttendanceDTO]")
        val pendingCheckInOuts = viewModel.classroomAttendanceRepository.loadPendingCheckIns(classroomId)
            .onErrorReturnItem(emptyList())
            .blockingGet()
        classroomAttendanceDTO.updateStudentsWithPendingCheckInOuts(pendingCheckInOuts)
        viewModel.attendanceLiveData.postValue(classroomAttendanceDTO)
    }
}
