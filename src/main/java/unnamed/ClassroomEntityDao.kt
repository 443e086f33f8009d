package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface ClassroomEntityDao {
    /**
     * REPLACE: every refresh writes the classrooms again under the same ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(classrooms: List<ClassroomEntity>)
}
