package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privivio.littlecheckin.data.classroom.Classroom

/**
 * Row of the face-recognition table ClassroomEntity: the classrooms a student of the offline
 * roster belongs to. The same objects are stored as a JSON list in CheckinStudent.classrooms.
 */
@Entity
data class ClassroomEntity(
    @PrimaryKey val classroomId: String,
    val name: String?,
    val year: String?
) {
    constructor(classroom: Classroom) : this(classroom.id, classroom.name, classroom.year)
}
