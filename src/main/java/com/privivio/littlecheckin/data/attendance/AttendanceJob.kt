/*
 * Uploads one locally stored attendance change as a persistent background job that needs the
 * network. When run, it fills in a missing attendance record id from the classroom's attendance
 * for that date, then saves the payload through the API. On success it deletes the local copy,
 * logs timing and emits a ClassroomAttendanceJobEvent. On failure it logs the response and throws,
 * so the job queue treats the run as failed.
 */
package com.privivio.littlecheckin.data.attendance

import android.os.RemoteException
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendance
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceJobEvent
import com.privivio.littlecheckin.data.job.BaseJob
import timber.log.Timber

/**
 * The wrapped attendance is both the input and the object onRun edits, so its record id and
 * payload can change while the job runs.
 */
class AttendanceJob(private val attendance: Attendance) : BaseJob(
    Params(PRIORITY)
        .addTags(TAG)
        .requireNetwork()
        .persist()
) {
    @Throws(RemoteException::class)
    override fun onRun() {
        Timber.d("onRun() called")

        val start = System.currentTimeMillis()
        // Look up the existing attendance record id before saving
        if (attendance.attendanceRecordId == null) {
            // blockingForEach visits each emitted ClassroomAttendance in turn on the job thread.
            // If several arrive, the last one sets the id, and a student with no match leaves it
            // null.
            api.getClassroomAttendance(attendance.classroomId, attendance.date)
                .blockingForEach { classroomAttendance: ClassroomAttendance ->
                    val studentAttendance =
                        classroomAttendance.studentAttendanceList?.firstOrNull { it.userId == attendance.studentId }

                    Timber.d(
                        "getClassroomAttendance() blockingSubscribe() called with studentAttendance = %s",
                        studentAttendance
                    )

                    attendance.attendanceRecordId = studentAttendance?.attendanceRecord?.id
                    // Called after the id is assigned so the payload sent below reflects it.
                    attendance.updatePayload()
                }
        }

        val attendanceResponse = api
            .saveAttendance(attendance.classroomId, attendance.date, attendance.payload)
            .execute()

        // A null response, a non-2xx status or any error body counts as failure.
        if (attendanceResponse == null || !attendanceResponse.isSuccessful || attendanceResponse.errorBody() != null) {

            // params builds a new map on each access, so keep the one carrying the description
            val failureParams = attendance.params
            failureParams["description"] = attendanceResponse.toString()

            analytics.logTimedEvent(
                "attendance_upload",
                start,
                failureParams
            )

            throw RemoteException("What")
        } else {
            Timber.d(
                "successful remote attendanceResponse: %s",
                attendanceResponse.body()
            )

            // The local record is removed only once the server has accepted it, so a failed upload
            // stays stored.
            classroomAttendanceRepository.deleteAttendance(attendance)
            analytics.logTimedEventAlt(
                "attendance_upload",
                start,
                attendance.params
            )

            jobSubscription.subject.onNext(
                ClassroomAttendanceJobEvent()
            )
        }
    }

    override fun onAdded() {
        Timber.d("onAdded() called")
    }

    override fun shouldReRunOnThrowable(
        throwable: Throwable,
        runCount: Int,
        maxRunCount: Int
    ): RetryConstraint? {
        Timber.d(
            "shouldReRunOnThrowable() called with: throwable = [$throwable], runCount = [$runCount], maxRunCount = [$maxRunCount]"
        )

        // Returns null instead of building a RetryConstraint, so no custom delay is set, unlike
        // CheckInOutJob.
        return null
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        Timber.d("onCancel() called with: cancelReason = [$cancelReason], throwable = [$throwable]")
    }

    companion object {
        private const val TAG = "AttendanceJob"

        private const val PRIORITY = 1
    }
}
