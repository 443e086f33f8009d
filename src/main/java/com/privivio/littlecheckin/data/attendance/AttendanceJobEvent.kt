/*
 * Carries one Attendance as a BaseJobEvent; its toString embeds the attendance's own toString
 * output.
 */
package com.privivio.littlecheckin.data.attendance

import com.privivio.littlecheckin.data.job.BaseJobEvent

class AttendanceJobEvent : BaseJobEvent {
    val attendance: Attendance

    constructor(attendance: Attendance) {
        this.attendance = attendance
    }

    override fun toString(): String {
        return "AttendanceJobEvent{" +
                "attendance=" + attendance +
                '}'.toString()
    }
}
