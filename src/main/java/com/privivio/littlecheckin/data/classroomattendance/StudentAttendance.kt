/*
 * Holds one student's row of a classroom attendance as Gson maps it from JSON: check-in and
 * check-out times and thumbnails, a request status with remarks, and identifying fields. The
 * derived properties turn the raw status and time strings into booleans for callers.
 */
package com.privivio.littlecheckin.data.classroomattendance

import com.google.gson.annotations.SerializedName

class StudentAttendance {
    /**
     * Starts as an empty record, so it stays non-null unless deserialization sets it to null.
     */
    @SerializedName("AttendanceRecord")
    var attendanceRecord: StudentAttendanceRecord? = StudentAttendanceRecord()

    @SerializedName("checkin_thumbnail")
    var checkinThumbnail: String? = null

    @SerializedName("checkin_time")
    var checkinTime: String? = null

    @SerializedName("checkout_thumbnail")
    var checkoutThumbnail: String? = null

    @SerializedName("checkout_time")
    var checkoutTime: String? = null

    @SerializedName("has_checkin")
    var hasCheckin: Int = 0

    @SerializedName("has_checkout")
    var hasCheckout: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("request_remarks")
    var requestRemarks: String? = null

    @SerializedName("request_status")
    var requestStatus: String? = null

    @SerializedName("src")
    var src: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    /**
     * Only the exact lowercase status absent counts. Null or any other value gives false.
     */
    val isAbsent: Boolean
        get() = this.requestStatus == "absent"

    val isCheckedIn: Boolean
        get() {
            // A null time and the placeholder "-" both mean not checked in, and any other string
            // counts as checked in.
            if (this.checkinTime == null) {
                return false
            } else if (this.checkinTime == "-") {
                return false
            }

            return true
        }

    val isCheckedOut: Boolean
        get() {
            // Uses the same rule as isCheckedIn, applied to checkoutTime.
            if (this.checkoutTime == null) {
                return false
            } else if (this.checkoutTime == "-") {
                return false
            }

            return true
        }

    override fun toString(): String {
        return "SA{" +
                "name='" + name + '\'' +
                ", checkin='" + checkinTime + '\'' +
                ", checkout='" + checkoutTime + '\'' +
                ", requestStatus=" + requestStatus +
                ", requestRemarks=" + requestRemarks +
                '}'
    }
}
