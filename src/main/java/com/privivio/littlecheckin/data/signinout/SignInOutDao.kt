/*
 * Room queries on the signinouts table of pending sign-ins and sign-outs: lookup by id or nric,
 * listing all rows, plain writes, and bulk removal by the worker request id stored on each row.
 */
package com.privivio.littlecheckin.data.signinout

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Single

@Dao
interface SignInOutDao {
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM signinouts WHERE id = :id")
    fun findById(id: String): SignInOut?

    // Get sign in regardless of time
    @Query("SELECT * FROM signinouts WHERE nric = :nric")
    fun getByNRIC(nric: String): SignInOut?

    @Query("SELECT * FROM signinouts")
    fun getAll(): Single<List<SignInOut>>

    /**
     * Room's default conflict strategy aborts, so inserting a duplicate primary key throws.
     */
    @Insert
    fun insert(signInOut: SignInOut)

    @Update
    fun update(signInOut: SignInOut)

    @Delete
    fun delete(signInOut: SignInOut)

    /**
     * A request id that matches no row deletes nothing and raises no error.
     */
    @Query("DELETE FROM signinouts WHERE signInWorkRequestId = :signInWorkerRequestId")
    fun deleteBySignInWorkerRequestId(signInWorkerRequestId: String)

    @Query("DELETE FROM signinouts WHERE signOutWorkRequestId = :signOutWorkerRequestId")
    fun deleteBySignOutWorkerRequestId(signOutWorkerRequestId: String)
}
