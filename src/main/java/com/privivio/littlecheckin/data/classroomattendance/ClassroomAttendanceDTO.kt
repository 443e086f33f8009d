/*
 * Builds the screen-side view of one day's classroom attendance: a date and a mutable list of
 * per-student DTOs. It starts either empty with the device's current date or from a stored or
 * received ClassroomAttendance. Pending local records are then merged onto students with the same
 * id, and each changed field is flagged as pending. These records are attendance statuses and
 * remarks, check-ins and check-outs, and temperatures. updateStudents fills the list from the
 * classroom roster only while it is empty. Calling it before the pending merges gives those merges
 * students to match.
 */
package com.privivio.littlecheckin.data.classroomattendance

import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.temperature.Temperature

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ClassroomAttendanceDTO {
    var date: String
    var students: MutableList<StudentAttendanceDTO>

    // Attached by StudentsViewModel before the DTO is shown: the classroom and its pending jobs.
    var classroom: Classroom? = null
    var pendingSaveInitJobIds: List<String> = ArrayList()
    var pendingSaveInitJobStatuses: List<String> = ArrayList()
    var pendingSaveRecordJobIds: List<String> = ArrayList()

    constructor() {
        this.date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        this.students = ArrayList()
    }

    /**
     * Falls back to the device's current date when fulldate is null, and to an empty list when
     * there are no students. Each StudentAttendance becomes one StudentAttendanceDTO, in the same
     * order.
     */
    constructor(classroomAttendance: ClassroomAttendance) {
        this.date =
            classroomAttendance.fulldate
                ?: SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        this.students =
            classroomAttendance.studentAttendanceList?.map(::StudentAttendanceDTO)?.toMutableList()
                ?: ArrayList()
    }

    override fun toString(): String {
        return "ClassroomAttendanceDTO(date='$date', students.size=${students.size})"
    }

    fun updateStudents(classroom: Classroom) {
        // A list already filled from a ClassroomAttendance is left as is. A roster whose students
        // are null adds nothing.
        if (this.students.isEmpty()) {
            this.students.addAll(classroom.students?.map(::StudentAttendanceDTO).orEmpty())
        }
    }

    /**
     * When several pending records match one student, they are applied in list order, so the last
     * non-null status and remarks win. Null fields leave the student's current values untouched.
     */
    fun updateStudentsWithPendingAttendances(attendances: List<Attendance>) {
        this.students.forEach { student ->
            val matchingAttendances = attendances.filter { attendance ->
                attendance.studentId == student.id
            }

            matchingAttendances.forEach {
                if (it.status != null) {
                    student.isStatusPending = true
                    student.status = it.status
                }

                if (it.remarks != null) {
                    student.isRemarksPending = true
                    student.remarks = it.remarks
                }
            }
        }
    }

    fun updateStudentsWithPendingCheckInOuts(checkInOuts: List<CheckInOut>) {
        this.students.forEach { student ->
            val matchingCheckInOuts = checkInOuts.filter { checkInOut ->
                checkInOut.studentId == student.id
            }

            // One record can carry a check-in, a check-out, remarks and a temperature at once, and
            // each part is applied on its own.
            matchingCheckInOuts.forEach {
                if (it.checkIn) {
                    student.checkIn = it.checkinTime
                    student.isCheckInPending = true
                }

                if (it.checkOut) {
                    student.checkOut = it.checkinTime
                    student.isCheckOutPending = true
                }

                if (it.remarks != null) {
                    student.isRemarksPending = true
                    student.remarks = it.remarks
                }

                // The temperature is appended as a new pending record and never replaces entries
                // already in the student's list.
                if (it.temperature != null) {
                    TemperatureRecordDTO().let { temperatureRecordDTO ->
                        temperatureRecordDTO.time = it.checkinTime
                        temperatureRecordDTO.temperature = it.temperature
                        temperatureRecordDTO.isPending = true
                        student.temperatureRecordDTOs.add(temperatureRecordDTO)
                    }
                }
            }
        }
    }

    /**
     * Matches on userId rather than studentId. Every matching temperature is appended as a
     * separate pending record with its own time.
     */
    fun updateStudentsWithPendingTemperatures(temperatures: List<Temperature>) {
        this.students.forEach { student ->
            val matchingTemperatures = temperatures.filter { temperature ->
                temperature.userId == student.id
            }

            matchingTemperatures.forEach {
                TemperatureRecordDTO().let { temperatureRecordDTO ->
                    temperatureRecordDTO.time = it.temperatureTime
                    temperatureRecordDTO.temperature = it.temperature
                    temperatureRecordDTO.isPending = true
                    student.temperatureRecordDTOs.add(temperatureRecordDTO)
                }
            }
        }
    }
}
