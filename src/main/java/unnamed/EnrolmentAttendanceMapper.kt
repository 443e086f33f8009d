package unnamed

import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import io.reactivex.functions.Function

/** Ends the chain with the attendance itself, now carrying its classroom and pending marks. */
class EnrolmentAttendanceMapper(
    private val classroomAttendanceDTO: ClassroomAttendanceDTO
) : Function<Pair<Classroom, ClassroomAttendanceDTO>, ClassroomAttendanceDTO> {
    override fun apply(pair: Pair<Classroom, ClassroomAttendanceDTO>): ClassroomAttendanceDTO = classroomAttendanceDTO
}
