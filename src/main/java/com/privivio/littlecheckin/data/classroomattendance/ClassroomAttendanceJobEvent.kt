/*
 * A BaseJobEvent subtype with no fields of its own, whose toString gives only the class name.
 */
package com.privivio.littlecheckin.data.classroomattendance

import com.privivio.littlecheckin.data.job.BaseJobEvent

class ClassroomAttendanceJobEvent : BaseJobEvent() {
    override fun toString(): String {
        return "ClassroomAttendanceJobEvent()"
    }
}
