package com.privivio.littlecheckin.data.checkinout

import io.reactivex.Single

/**
 * Reads return whole CheckInOut records wrapped in Single.
 */
interface CheckInOutDao {

    fun getAll(): Single<MutableList<CheckInOut>>

    fun findByClassroomId(classroomId: String): Single<MutableList<CheckInOut>>

    fun insert(checkInOut: CheckInOut)

    fun delete(checkInOut: CheckInOut)
}
