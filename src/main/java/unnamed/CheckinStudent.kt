package unnamed

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privivio.littlecheckin.data.facerecognition.Result

/**
 * Row of the face-recognition table StudentEntity: one student of the offline roster, with the
 * classrooms it is in (stored as JSON through ClassroomTypeConverters). On the face-recognition
 * screen the same object is a student row (item type 1) with the state below, which is not stored.
 */
@Entity(tableName = "StudentEntity")
class CheckinStudent(
    @PrimaryKey val studentId: String,
    val name: String,
    val profileImage: String?,
    val classrooms: List<ClassroomEntity>
) : MultiItemEntity {
    /** A recognised student starts selected; "Not me" deselects. */
    @Ignore
    var isSelected: Boolean = true

    @Ignore
    var temperature: String? = null

    @Ignore
    var remarks: String? = null

    /** The recognition result that matched this student (face box and face image). */
    @Ignore
    var result: Result? = null

    /** One class choice per classroom of the student. */
    @Ignore
    val attributes: List<ClassAttribute> = classrooms.map { ClassAttribute(it.classroomId, it.name) }

    override val itemType: Int
        get() = 1
}

/**
 * A classroom the student can be checked in to, shown as a radio button.
 */
class ClassAttribute(val classroomId: String, val text: String?) {
    var isChecked: Boolean = false
}
