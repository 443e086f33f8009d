package com.privivio.littlecheckin.data.privacypolicy

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import unnamed.DataStream

@Dao
interface PrivacyPolicyDao {
    @Query("DELETE FROM table_privacy_policy")
    fun nukeTable()

    /**
     * Sorts created as text; the repository clears the table before each insert, so one row
     * remains.
     */
    @Query("SELECT * FROM table_privacy_policy ORDER BY created DESC LIMIT 1")
    fun latest(): DataStream<PrivacyPolicy>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dormitory: PrivacyPolicy)
}
