/*
 * Uploads one queued temperature record in the background. getOneTimeWorkRequest serializes the
 * record into the work input as JSON and makes the request wait for a network. doWork reads it
 * back and calls the API synchronously. On success it deletes the local copy, logs analytics and
 * publishes a ClassroomAttendanceJobEvent. Otherwise it logs the failure and asks WorkManager to
 * retry.
 */
package com.privivio.littlecheckin.data.temperature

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

class TemperatureWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val analytics: AnalyticsTracker,
    private val api: API,
    private val classroomAttendanceRepository: ClassroomAttendanceRepository,
    private val jobSubscription: JobSubscription

) : CoroutineWorker(appContext, workerParams) {

    /**
     * Runs on the IO dispatcher because execute() blocks the thread until the response arrives.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Timber.d("doWork() called")

        // Missing input ends the work for good with failure, not retry, since a rerun would find
        // the same empty input.
        val jsonString = inputData.getString(EXTRA_TEMPERATURE) ?: return@withContext Result.failure()

        val jsonBuilder = GsonBuilder().serializeNulls()

        val temperature: Temperature? = jsonBuilder.create()
            .fromJson(
                jsonString,
                object : TypeToken<Temperature>() {}.type
            )

        // A payload that parses to null also fails without a retry.
        if (temperature == null) {
            return@withContext Result.failure()
        }

        // Taken before the network call and passed as the start time to both analytics calls.
        val temperatureSaveTime = System.currentTimeMillis()

        // A failed call (no network) keeps the local copy for a rerun, as a refused upload does.
        val temperatureResponse = try {
            api.saveTemperature(
                temperature.userId,
                temperature.organisationId,
                temperature.checkInDay,
                temperature.checkInHour,
                temperature.checkInMin,
                temperature.temperature
            ).execute()
        } catch (e: Exception) {
            Timber.e(e, "doWork() called with error")
            return@withContext Result.retry()
        }

        return@withContext when {
            // Success needs both a 2xx status and no error body. Any other response keeps the
            // local copy and is retried, as the other workers do.
            temperatureResponse.isSuccessful && temperatureResponse.errorBody() == null -> {
                Timber.d("successful remote temperatureResponse: %s", temperatureResponse.body())

                // The copy is deleted only here, so every retried run still finds the record.
                classroomAttendanceRepository.deleteTemperature(temperature)

                analytics.logTimedEventAlt("temperature_upload", temperatureSaveTime, temperature.params)

                // Tells anything subscribed to the shared job subject that an upload has finished.
                jobSubscription.subject.onNext(ClassroomAttendanceJobEvent())

                Result.success()
            }
            else -> {
                // params builds a new map on each access, so keep the one carrying the description
                val failureParams = temperature.params
                // The description holds the response's text form, so the failing status shows up
                // in analytics.
                failureParams["description"] = temperatureResponse.toString()

                analytics.logTimedEvent("temperature_upload", temperatureSaveTime, failureParams)

                Result.retry()
            }
        }
    }

    companion object {
        /**
         * Every request carries this tag, so the pending uploads can be found or cancelled as a
         * group.
         */
        private const val TAG = "TemperatureJob"
        private const val EXTRA_TEMPERATURE = "temperature"

        /**
         * The work starts only when a network is connected; retries from doWork then follow
         * WorkManager's backoff.
         */
        fun getOneTimeWorkRequest(temperature: Temperature): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()

            // serializeNulls writes null fields as explicit JSON nulls, so each key appears in the
            // payload.
            val jsonBuilder = GsonBuilder().serializeNulls()

            val inputData = Data.Builder()
                .putString(EXTRA_TEMPERATURE, jsonBuilder.create().toJson(temperature))
                .build()

            val requestBuilder = OneTimeWorkRequest.Builder(TemperatureWorker::class.java)
            requestBuilder.addTag(TAG)
            requestBuilder.setConstraints(constraints)
            requestBuilder.setInputData(inputData)
            return requestBuilder.build()
        }
    }

}
