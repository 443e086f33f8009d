package com.privivio.littlecheckin.data.attendance

import io.reactivex.Single as s05

interface AttendanceDao {
    fun insert(attendance: Attendance)

    fun delete(attendance: Attendance)

    /**
     * Accepts a null classroomId; the list and its elements are nullable.
     */
    fun findByClassroomId(classroomId: String?): s05<List<Attendance?>?>
}
