/*
 * Turns a list of StudentAttendance into JSON text and back with Gson, so the whole list can be
 * stored as one string. The TypeToken keeps the element type, so parsing yields StudentAttendance
 * objects.
 */
package com.privivio.littlecheckin.data.classroomattendance

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StudentAttendanceTypeConverter {
    fun fromStudentAttendanceList(studentAttendanceList: List<StudentAttendance>?): String {
        return Gson().toJson(
            studentAttendanceList,
            object : TypeToken<List<StudentAttendance>>() {
            }.type
        )
    }

    fun toStudentAttendanceList(studentAttendanceList: String?): List<StudentAttendance> {
        // Null or empty text gives an empty list without parsing, so a blank stored value reads as
        // no records.
        return if (studentAttendanceList != null && !studentAttendanceList.isEmpty()) {
            Gson().fromJson(
                studentAttendanceList,
                object : TypeToken<List<StudentAttendance>>() {
                }.type
            )
        } else {
            ArrayList()
        }
    }
}
