/*
 * Uploads one attendance record in the background through WorkManager. getOneTimeWorkRequest
 * serializes the Attendance to JSON and queues a network-constrained request. doWork parses that
 * JSON back, fills in a missing record id from the classroom's attendance for that date, and saves
 * the payload. A confirmed save deletes the local copy, logs a timed event and pushes a
 * ClassroomAttendanceJobEvent to jobSubscription. Any other outcome except unreadable input asks
 * for a retry.
 */
package com.privivio.littlecheckin.data.attendance

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceJobEvent
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository
import com.privivio.littlecheckin.data.job.JobSubscription
import com.privivio.littlecheckin.data.network.API
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.AnalyticsTracker

/**
 * The constructor takes more than Context and WorkerParameters, so WorkManager's default factory
 * cannot build this worker; a custom WorkerFactory must supply the other dependencies.
 */
class AttendanceWorker(
  appContext: Context,
  workerParams: WorkerParameters,
  private val analytics: AnalyticsTracker,
  private val api: API,
  private val classroomAttendanceRepository: ClassroomAttendanceRepository,
  private val jobSubscription: JobSubscription
) : CoroutineWorker(appContext, workerParams) {

  /**
   * Runs on Dispatchers.IO because blockingForEach and execute block the calling thread.
   */
  override suspend fun doWork() = withContext(Dispatchers.IO) {
    Timber.d("doWork() called")

    // Missing or unparseable input fails instead of retrying, since a rerun would read the same
    // input data.
    val attendanceJson = inputData.getString(EXTRA_ATTENDANCE) ?: return@withContext Result.failure()
    val attendance = GsonBuilder()
      .setLenient()
      .create().fromJson<Attendance>(attendanceJson, object : TypeToken<Attendance>() {}.type)
    ?: return@withContext Result.failure()

    val startTime = System.currentTimeMillis()

    // A failed lookup or save (no network, a server error) leaves the local copy for a rerun, as
    // the job was rerun on any error.
    val attendanceResponse = try {
      // Look up the existing attendance record id before saving
      if (attendance.attendanceRecordId == null) {
        // Each emission overwrites the id, so the last one wins, and a student absent from the
        // list leaves the id null.
        api.getClassroomAttendance(attendance.classroomId, attendance.date)
          .blockingForEach { classroomAttendance ->
            val studentAttendance = classroomAttendance.studentAttendanceList?.firstOrNull {
              it.userId == attendance.studentId
            }
            Timber.d("getClassroomAttendance() blockingSubscribe() called with studentAttendance = %s", studentAttendance)

            attendance.attendanceRecordId = studentAttendance?.attendanceRecord?.id

            attendance.updatePayload()
          }
      }

      api.saveAttendance(attendance.classroomId, attendance.date, attendance.payload).execute()
    } catch (e: Exception) {
      Timber.e(e, "doWork() called with error")
      return@withContext Result.retry()
    }
    // Success needs a 2xx code and no error body; anything else is logged with the response text
    // and retried.
    val result = if (attendanceResponse.isSuccessful && attendanceResponse.errorBody() == null) {
      Timber.d("successful remote attendanceResponse: %s", attendanceResponse.body())

      // Deleting the local copy only after a confirmed save keeps it for a retried run.
      classroomAttendanceRepository.deleteAttendance(attendance)

      analytics.logTimedEventAlt("attendance_upload", startTime, attendance.params)

      jobSubscription.subject.onNext(ClassroomAttendanceJobEvent())

      Result.success()
    } else {
      // params builds a new map on each access, so keep the one carrying the description
      val failureParams = attendance.params
      failureParams["description"] = attendanceResponse.toString()

      analytics.logTimedEvent("attendance_upload", startTime, failureParams)

      Result.retry()
    }

    result
  }

  companion object {
    private const val TAG = "AttendanceJob"
    private const val EXTRA_ATTENDANCE = "attendance"

    /**
     * CONNECTED holds the work until a network is up, and TAG lets queued uploads be found or
     * cancelled; Data.Builder.build throws if the JSON exceeds WorkManager's input size limit.
     */
    fun getOneTimeWorkRequest(attendance: Attendance): OneTimeWorkRequest {
      val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED).build()

      val attendanceJson = GsonBuilder()
        .setLenient()
        .create().toJson(attendance)

      val inputData = Data.Builder()
        .putString(EXTRA_ATTENDANCE, attendanceJson)
        .build()

      return OneTimeWorkRequest.Builder(AttendanceWorker::class.java)
        .addTag(TAG)
        .setConstraints(constraints)
        .setInputData(inputData)
        .build()
    }
  }
}
