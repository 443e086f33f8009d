package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the face-recognition table StudentEntity: one student of the offline roster, with the
 * classrooms it is in (stored as JSON through ClassroomTypeConverters).
 */
@Entity(tableName = "StudentEntity")
class CheckinStudent(
    @PrimaryKey val studentId: String,
    val name: String,
    val profileImage: String?,
    val classrooms: List<ClassroomEntity>
)
