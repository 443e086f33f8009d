package com.privivio.littlecheckin.data.checkinout

import io.reactivex.Single as s05

/**
 * Reads return whole CheckInOut records wrapped in s05.
 */
interface CheckInOutDao {

    fun getAll(): s05<MutableList<CheckInOut>>

    fun findByClassroomId(classroomId: String): s05<MutableList<CheckInOut>>

    fun insert(checkInOut: CheckInOut)

    fun delete(checkInOut: CheckInOut)
}
