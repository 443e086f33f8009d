package unnamed

import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.ui.studentstickcheckin.StudentsTickCheckInViewModel
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Marks the students whose check-in or check-out is stored but not yet sent, so the lists show
 * them as pending.
 */
class CheckInOutSyncMapper(
    private val viewModel: StudentsTickCheckInViewModel,
    private val classroomId: String
) : Function<Pair<Classroom, ClassroomAttendanceDTO>, Single<Pair<Classroom, ClassroomAttendanceDTO>>> {
    override fun apply(pair: Pair<Classroom, ClassroomAttendanceDTO>): Single<Pair<Classroom, ClassroomAttendanceDTO>> =
        viewModel.classroomAttendanceRepository.loadPendingCheckIns(classroomId)
            .map { checkInOuts ->
                pair.second.updateStudentsWithPendingCheckInOuts(checkInOuts)
                pair
            }
}
