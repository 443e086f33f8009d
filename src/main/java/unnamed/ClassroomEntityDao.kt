package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ClassroomEntityDao {
    /**
     * REPLACE: every refresh writes the classrooms again under the same ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(classrooms: List<ClassroomEntity>)

    /**
     * Deletes every row. The repository calls it right before a full reinsert.
     */
    @Query("DELETE FROM ClassroomEntity")
    fun nukeTable()
}
