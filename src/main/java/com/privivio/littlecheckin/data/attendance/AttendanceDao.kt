/*
 * Storage operations for attendance records, with the classroom lookup returned as an RxJava
 * Single.
 */
package com.privivio.littlecheckin.data.attendance

import io.reactivex.Single

interface AttendanceDao {
    fun insert(attendance: Attendance)

    fun delete(attendance: Attendance)

    fun findByClassroomId(classroomId: String?): Single<List<Attendance?>?>
}
