/*
 * Models one student's attendance entry for a classroom and date, serialized by Gson under
 * snake_case names. The full constructor assigns a random id, formats the date as yyyy-MM-dd and
 * builds the JSON payload. params then exposes class id, date and payload as a map. Field setters
 * do not refresh payload, so updatePayload must be called after changing status, remarks, record
 * id, student id or time type.
 */
package com.privivio.littlecheckin.data.attendance

import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class Attendance : Serializable {
    @SerializedName("class_id")
    var classroomId: String? = null
    @SerializedName("date")
    var date: String? = null
    @SerializedName("payload")
    var payload: String? = null
    @SerializedName("attendance_record_id")
    var attendanceRecordId: String? = null
    @SerializedName("user_id")
    var studentId: String? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("remarks")
    var remarks: String? = null
    @SerializedName("id")
    lateinit var id: String
    // Set by the tick check-in screen (StudentsTickCheckInViewModel); sent in the payload.
    @SerializedName("time_type")
    var timeType: String? = null

    constructor()

    /**
     * JvmOverloads also gives Java callers a version without timeType, which then stays null.
     */
    @JvmOverloads constructor(
        classroomId: String,
        date: Date,
        attendanceRecordId: String?,
        studentId: String,
        status: String?,
        remarks: String?,
        timeType: String? = null
    ) {
        this.id = UUID.randomUUID().toString()
        this.classroomId = classroomId
        // Locale.US keeps the digits ASCII whatever the device locale is; the date is taken in the
        // device's default time zone.
        this.date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
        this.attendanceRecordId = attendanceRecordId
        this.studentId = studentId
        this.status = status
        this.remarks = remarks
        this.timeType = timeType

        updatePayload()
    }

    /**
     * Only these three entries are included; record id, student, status, remarks and time type
     * travel inside payload.
     */
    val params: MutableMap<String, String?>
        get() = mutableMapOf(
            "class_id" to classroomId,
            "date" to date,
            "payload" to payload
        )

    /**
     * Compares the stored string with today's date formatted the same way, so an entry created
     * before midnight stops matching after it.
     */
    fun isForToday(): Boolean {
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        return date == currentDate
    }

    /**
     * Leaves out id and timeType.
     */
    override fun toString(): String {
        return "Attendance{" +
                "classroomId='" + classroomId + '\''.toString() +
                ", date='" + date + '\''.toString() +
                ", payload='" + payload + '\''.toString() +
                ", attendanceRecordId='" + attendanceRecordId + '\''.toString() +
                ", studentId='" + studentId + '\''.toString() +
                ", status='" + status + '\''.toString() +
                ", remarks='" + remarks + '\''.toString() +
                '}'.toString()
    }

    /**
     * Builds a one-element JSON array, e.g. [{"id":"r1","user_id":"s1","status":"present"}]. Null
     * status, remarks or time type are left out, and a JSONException leaves the previous payload
     * unchanged.
     */
    fun updatePayload() {
        try {
            val dataArray = JSONArray()

            val data = JSONObject()
            data.put("id", attendanceRecordId)
            data.put("user_id", studentId)
            if (status != null) {
                data.put("status", status)
            }
            if (remarks != null) {
                data.put("remarks", remarks)
            }
            if (timeType != null) {
                data.put("time_type", timeType)
            }
            dataArray.put(data)

            payload = dataArray.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
