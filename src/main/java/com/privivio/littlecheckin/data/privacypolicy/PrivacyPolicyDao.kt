/*
 * Room DAO for the privacyPolicies table, which the repository uses to wipe, read and replace the
 * cached policy.
 */
package com.privivio.littlecheckin.data.privacypolicy

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface PrivacyPolicyDao {
    @Query("DELETE FROM privacyPolicies")
    fun nukeTable()

    /**
     * Rows are ordered by the created string, so with several rows the pick is lexical; Room's
     * Single emits an error when the table is empty.
     */
    @Query("SELECT * FROM privacyPolicies ORDER BY created DESC LIMIT 1")
    fun latest(): Single<PrivacyPolicy>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(privacyPolicy: PrivacyPolicy)
}
