package com.privivio.littlecheckin.data.temperature

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceJobEvent
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository
import com.privivio.littlecheckin.data.job.JobSubscription
import com.privivio.littlecheckin.data.network.API

import kotlinx.coroutines.withContext

import unnamed.AnalyticsTracker
import unnamed.j93
import unnamed.lh5
import unnamed.mk
import unnamed.nz5
import unnamed.ok
import unnamed.xk
import unnamed.yk
import unnamed.zb3

class TemperatureWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val analytics: AnalyticsTracker,
    private val api: API,
    private val classroomAttendanceRepository: ClassroomAttendanceRepository,
    private val jobSubscription: JobSubscription

) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(lh5.b) {
        nz5.d.a("doWork() called")

        // Missing input returns failure, which WorkManager does not retry.
        val jsonString = inputData.b(EXTRA_TEMPERATURE) ?: return@withContext Result.failure()

        // Must match the builder setup in getOneTimeWorkRequest so the stored JSON reads back into
        // the same fields.
        val jsonBuilder = j93().apply {
            g = true
        }

        val temperature: Temperature? = jsonBuilder.a()
            .c(
                jsonString,
                object : zb3<Temperature>() {}.type
            )

        if (temperature == null) {
            return@withContext Result.failure()
        }

        // Taken before the blocking call so the timed event covers the upload.
        val temperatureSaveTime = System.currentTimeMillis()

        val temperatureResponse = api.saveTemperature(
            temperature.userId,
            temperature.organisationId,
            temperature.checkInDay,
            temperature.checkInHour,
            temperature.checkInMin,
            temperature.temperature
        ).execute()

        return@withContext when {
            // Success needs both a() true and c null. Any other response becomes a permanent
            // failure and is not retried.
            temperatureResponse.a() && temperatureResponse.c == null -> {
                nz5.d.a("successful remote temperatureResponse: %s", temperatureResponse.b)

                // The local copy is removed only after the server confirms, so a failed upload
                // keeps it.
                classroomAttendanceRepository.deleteTemperature(temperature)

                analytics.logTimedEventAlt("temperature_upload", temperatureSaveTime, temperature.params)

                // Subscribers are notified only after the local copy is deleted.
                jobSubscription.subject.e(ClassroomAttendanceJobEvent())

                Result.success()
            }
            else -> {
                // params builds a new map on each access, so keep the one carrying the description
                val failureParams = temperature.params
                failureParams["description"] = temperatureResponse.toString()

                analytics.logTimedEvent("temperature_upload", temperatureSaveTime, failureParams)

                Result.failure()
            }
        }
    }

    companion object {
        private const val TAG = "TemperatureJob"
        private const val EXTRA_TEMPERATURE = "temperature"

        fun getOneTimeWorkRequest(temperature: Temperature): yk {
            // The work waits until a network connection is available.
            val constraints = mk(mk.a().apply {
                a = xk.CONNECTED
            })

            val jsonBuilder = j93().apply {
                g = true
            }

            // Stored under EXTRA_TEMPERATURE, the same key doWork reads back.
            val inputData = ok(
                hashMapOf<String, Any?>(EXTRA_TEMPERATURE to jsonBuilder.a().g(temperature))
            )
            ok.c(inputData)

            val requestBuilder = yk.a(TemperatureWorker::class.java)
            requestBuilder.c.add(TAG)
            val workSpec = requestBuilder.b
            workSpec.j = constraints
            workSpec.e = inputData
            return requestBuilder.a() as yk
        }
    }

}
