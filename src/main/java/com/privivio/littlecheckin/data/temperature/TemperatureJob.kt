/*
 * Uploads one stored temperature reading to the server as a persisted job that waits for network.
 * On success it deletes the local reading, logs a timed analytics event and emits an event on the
 * shared job subject so subscribers can react. On failure it logs the timed event with the
 * response text and throws, so the queue records the run as failed.
 */
package com.privivio.littlecheckin.data.temperature

import android.os.RemoteException

import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceJobEvent
import com.privivio.littlecheckin.data.job.BaseJob

import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import timber.log.Timber

/**
 * Because the job is persisted, the temperature passed in is stored with it and survives restarts.
 * The tag lets the queue find or cancel these jobs, and requireNetwork holds the run until a
 * connection exists.
 */
class TemperatureJob(private val temperature: Temperature) : BaseJob(
        Params(PRIORITY).apply {
            addTags(TAG)
            requireNetwork()
            persist()
        }) {

    override fun onAdded() {
        Timber.d("onAdded() called")
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        Timber.d("onCancel() called with: cancelReason = [$cancelReason], throwable = [$throwable]")
    }

    @Throws(RemoteException::class)
    override fun onRun() {
        Timber.d("onRun() called")

        // Taken before the request, so the logged duration includes the network round trip.
        val uploadTime = System.currentTimeMillis()
        val response = api.saveTemperature(temperature.userId, temperature.organisationId, temperature.checkInDay, temperature.checkInHour, temperature.checkInMin, temperature.temperature).execute()

        // Treats as failure any of these cases: a null response, a non-2xx status, or a present
        // error body.
        if (response == null || !response.isSuccessful || response.errorBody() != null) {
            // params builds a new map on each access, so keep the one carrying the description
            val failureParams = temperature.params
            failureParams["description"] = response.toString()
            analytics.logTimedEvent("temperature_upload", uploadTime, failureParams)

            throw RemoteException("What")
        } else {
            Timber.d("successful remote temperatureResponse: %s", response.body())
            // The local record is removed only after the server accepts it, so a failed upload
            // leaves it in place for a later run.
            classroomAttendanceRepository.deleteTemperature(temperature)
            analytics.logTimedEventAlt("temperature_upload", uploadTime, temperature.params)
            jobSubscription.subject.onNext(ClassroomAttendanceJobEvent())
        }
    }

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint? {
        Timber.d("shouldReRunOnThrowable() called with: throwable = [$throwable], runCount = [$runCount], maxRunCount = [$maxRunCount]")
        return null
    }

    companion object {

        private const val PRIORITY = 1
        private const val TAG = "TemperatureJob"
    }
}
