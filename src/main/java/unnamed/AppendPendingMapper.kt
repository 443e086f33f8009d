package unnamed

import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import io.reactivex.functions.Function

/** Gives the remarks screen's attendance the classroom's roster when no stored attendance listed the students. */
class AppendPendingMapper(private val classroomAttendanceDTO: ClassroomAttendanceDTO) : Function<Classroom, Classroom> {
    override fun apply(classroom: Classroom): Classroom {
        classroomAttendanceDTO.updateStudents(classroom)
        return classroom
    }
}
