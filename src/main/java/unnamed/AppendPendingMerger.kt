package unnamed

import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import io.reactivex.functions.Function

/** Marks the students with a pending check-in or check-out on the attendance. */
class AppendPendingMerger(
    private val classroomAttendanceDTO: ClassroomAttendanceDTO
) : Function<List<CheckInOut>, ClassroomAttendanceDTO> {
    override fun apply(checkInOuts: List<CheckInOut>): ClassroomAttendanceDTO {
        classroomAttendanceDTO.updateStudentsWithPendingCheckInOuts(checkInOuts)
        return classroomAttendanceDTO
    }
}
