/*
 * Maps one attendance row from JSON to Kotlin properties through Gson's serialized names. The
 * status checks and temperatureList compute their results from these fields on every read.
 * temperatureList parses temperature_payload afresh each time it is accessed.
 */
package com.privivio.littlecheckin.data.classroomattendance

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class StudentAttendanceRecord {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("attendance_id")
    var attendanceId: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("check_in")
    var checkIn: String? = null

    /**
     * Typed Any?, so Gson stores whatever value the JSON holds here, such as a string or null.
     */
    @SerializedName("check_out")
    var checkOut: Any? = null

    @SerializedName("temperature")
    var temperature: String? = null

    @SerializedName("temperature_payload")
    var temperaturePayload: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("remarks")
    var remarks: String? = null

    @SerializedName("created")
    var created: String? = null

    @SerializedName("updated")
    var updated: String? = null

    @SerializedName("payload")
    var payload: String? = null

    val isPresent: Boolean
        get() = status != null && status == "present"

    val isAbsent: Boolean
        get() = status != null && status == "absent"

    /**
     * The payload is a JSON object whose values are readings. Only the values are kept and the
     * keys are dropped. For example, {"a":{"t":"36.8","time":"08:10"}} gives one
     * TemperatureRecord.
     */
    val temperatureList: List<TemperatureRecord>
        get() {
            // A null payload or the empty array "[]" gives an empty list. "[]" needs this check
            // because a JSON array cannot be read as a map.
            if (temperaturePayload == null || temperaturePayload == "[]") {
                return ArrayList()
            }

            val map: Map<String, TemperatureRecord> = Gson().fromJson(
                temperaturePayload,
                object : TypeToken<Map<String, TemperatureRecord>>() {
                }.type
            )

            return ArrayList(map.values)
        }

    override fun toString(): String {
        return "SARecord{" +
                "temperatureP='" + temperaturePayload + '\'' +
                ", remarks='" + remarks +
                '\'' +
                ", status='" + status +
                '\'' +
                '}'
    }
}
