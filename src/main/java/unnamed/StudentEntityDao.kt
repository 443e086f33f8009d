package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface StudentEntityDao {
    /**
     * REPLACE: every refresh writes the students again under the same ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(students: List<CheckinStudent>)
}
