package com.privivio.littlecheckin.data.attendance

import com.google.gson.annotations.SerializedName

/**
 * Answer of save_class_attendance and record_temperature; the workers only log it.
 */
class AttendanceResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("msg")
    var msg: String? = null

    override fun toString(): String {
        return "AttendanceResponse{status='$status', msg='$msg'}"
    }
}
