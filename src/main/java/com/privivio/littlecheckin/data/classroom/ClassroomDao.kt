/*
 * Room access to the classrooms table: blocking and RxJava reads, a bulk upsert and a full delete
 * that the repository pairs to replace the table.
 */
package com.privivio.littlecheckin.data.classroom

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface ClassroomDao {
    @Query("SELECT * FROM classrooms")
    fun all(): List<Classroom>

    @Query("SELECT * FROM classrooms")
    fun getAll(): Single<List<Classroom>>

    /**
     * The Single fails rather than emitting null when no row has this id.
     */
    @Query("SELECT * FROM classrooms WHERE id = :id")
    fun getById(id: String): Single<Classroom>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(classrooms: List<Classroom>)

    @Query("DELETE FROM classrooms")
    fun nukeTable()
}
