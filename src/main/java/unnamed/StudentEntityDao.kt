package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StudentEntityDao {
    /**
     * REPLACE: every refresh writes the students again under the same ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(students: List<CheckinStudent>)

    /**
     * Deletes every row. The repository calls it right before a full reinsert.
     */
    @Query("DELETE FROM StudentEntity")
    fun nukeTable()
}
