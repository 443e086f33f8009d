package unnamed

import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.ui.remarks.RemarksViewModel
import io.reactivex.Single
import io.reactivex.functions.Function

/** Reads the classroom's attendances (statuses and remarks) that are stored but not yet sent. */
class AppendPendingStore(private val viewModel: RemarksViewModel) : Function<ClassroomAttendanceDTO, Single<List<Attendance>>> {
    override fun apply(classroomAttendanceDTO: ClassroomAttendanceDTO): Single<List<Attendance>> =
        viewModel.classroomAttendanceRepository.loadPendingAttendances(viewModel.classroomId)
}
