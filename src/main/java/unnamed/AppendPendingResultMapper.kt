package unnamed

import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import io.reactivex.functions.Function

/** Ends the chain with the attendance, its pending statuses and remarks applied last. */
class AppendPendingResultMapper(
    private val classroomAttendanceDTO: ClassroomAttendanceDTO
) : Function<List<Attendance>, ClassroomAttendanceDTO> {
    override fun apply(attendances: List<Attendance>): ClassroomAttendanceDTO {
        classroomAttendanceDTO.updateStudentsWithPendingAttendances(attendances)
        return classroomAttendanceDTO
    }
}
