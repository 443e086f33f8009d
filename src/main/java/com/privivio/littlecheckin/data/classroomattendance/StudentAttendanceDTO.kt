/*
 * Holds one student's attendance for display or editing: check-in and check-out times, temperature
 * readings, remarks and status, plus flags for fields that are still pending. An instance is built
 * either from a Student, which sets only the id, or filled in from a StudentAttendance.
 */
package com.privivio.littlecheckin.data.classroomattendance

import com.privivio.littlecheckin.data.student.Student

class StudentAttendanceDTO {
    var id: String? = null
    var attendanceRecordId: String? = null

    var checkIn: String? = null
    var checkOut: String? = null

    var temperatureRecordDTOs: MutableList<TemperatureRecordDTO> = ArrayList()

    var remarks: String? = null
    var status: String? = null

    /**
     * Both constructors leave every pending flag false, so callers must set them to mark which
     * fields still await saving.
     */
    var isCheckInPending = false
    var isCheckOutPending = false
    var isRemarksPending = false
    var isStatusPending = false

    /**
     * These hold the requested absence and remarks copied from StudentAttendance, kept apart from
     * status and remarks.
     */
    var isRequestStatusAbsent = false
    var requestRemarks: String? = null

    /**
     * Only the exact lowercase "present" counts, so null or "Present" gives false.
     */
    val isPresent: Boolean
        get() = status != null && status == "present"

    /**
     * "-" stands for no time, so both null and "-" give false, while "08:15" gives true.
     */
    val isCheckedIn: Boolean
        get() = checkIn != null && checkIn != "-"

    val isCheckedOut: Boolean
        get() = checkOut != null && checkOut != "-"

    /**
     * If the status is neither "present" nor "absent", both isPresent and isAbsent are false.
     */
    val isAbsent: Boolean
        get() = status != null && status == "absent"

    constructor(student: Student) {
        id = student.id
    }

    /**
     * Requires attendanceRecord to be non-null, because the !! reads throw NullPointerException
     * otherwise. Each temperature reading becomes a TemperatureRecordDTO, and a null list yields
     * an empty one.
     */
    constructor(studentAttendance: StudentAttendance) {
        id = studentAttendance.userId
        attendanceRecordId = studentAttendance.attendanceRecord!!.id
        checkIn = studentAttendance.checkinTime
        checkOut = studentAttendance.checkoutTime
        temperatureRecordDTOs = studentAttendance.attendanceRecord?.temperatureList?.map { TemperatureRecordDTO(it) }?.toMutableList() ?: ArrayList()
        remarks = studentAttendance.attendanceRecord!!.remarks
        status = studentAttendance.attendanceRecord!!.status

        isRequestStatusAbsent = studentAttendance.isAbsent
        requestRemarks = studentAttendance.requestRemarks
    }

    override fun toString(): String {
        return "SDTO{" +
            "checkIn='" + checkIn + '\'' +
            ", checkOut='" + checkOut + '\'' +
            ", temperatureRecordDTOs=" + temperatureRecordDTOs +
            ", remarks='" + remarks + '\'' +
            ", status='" + status + '\'' +
            ", checkInPending=" + isCheckInPending +
            ", heckOutPending=" + isCheckOutPending +
            '}'
    }
}
