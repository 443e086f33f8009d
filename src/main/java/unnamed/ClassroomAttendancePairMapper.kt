package unnamed

import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import io.reactivex.functions.Function

/**
 * Attaches the loaded classroom to the attendance, fills in its roster when no stored attendance
 * listed the students, and pairs the two for the next steps.
 */
class ClassroomAttendancePairMapper(
    private val classroomAttendanceDTO: ClassroomAttendanceDTO
) : Function<Classroom, Pair<Classroom, ClassroomAttendanceDTO>> {
    override fun apply(classroom: Classroom): Pair<Classroom, ClassroomAttendanceDTO> {
        classroomAttendanceDTO.classroom = classroom
        classroomAttendanceDTO.updateStudents(classroom)
        return Pair(classroom, classroomAttendanceDTO)
    }
}
