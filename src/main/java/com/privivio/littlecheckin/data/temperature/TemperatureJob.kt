package com.privivio.littlecheckin.data.temperature

import android.os.RemoteException

import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceJobEvent
import com.privivio.littlecheckin.data.job.BaseJob

import unnamed.dy
import unnamed.ey
import unnamed.ux5

class TemperatureJob(private val temperature: Temperature) : BaseJob(
        dy(PRIORITY).apply {
            b = TAG
            a()
            c = true
        }) {

    override fun onAdded() {
        ux5.d.a("onAdded() called")
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        ux5.d.a("onCancel() called with: cancelReason = [$cancelReason], throwable = [$throwable]")
    }

    @Throws(RemoteException::class)
    override fun onRun() {
        ux5.d.a("onRun() called")

        // Taken before the request, so the analytics event records when the attempt started.
        val uploadTime = System.currentTimeMillis()
        val response = api.saveTemperature(temperature.userId, temperature.organisationId, temperature.checkInDay, temperature.checkInHour, temperature.checkInMin, temperature.temperature).execute()

        // A null response also counts as a failure, and its description is then the text "null".
        if (response == null || !response.a() || response.c != null) {
            temperature.params["description"] = response.toString()
            analytics.a("temperature_upload", uploadTime, temperature.params)

            throw RemoteException("What")
        } else {
            ux5.d.a("successful remote temperatureResponse: %s", response.b)
            // The local record is removed only after the server accepts it, so a failed upload
            // leaves it stored.
            classroomAttendanceRepository.deleteTemperature(temperature)
            analytics.b("temperature_upload", uploadTime, temperature.params)
            // Posted after the delete, so listeners see the record already gone.
            jobSubscription.subject.e(ClassroomAttendanceJobEvent())
        }
    }

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): ey? {
        ux5.d.a("shouldReRunOnThrowable() called with: throwable = [$throwable], runCount = [$runCount], maxRunCount = [$maxRunCount]")
        return null
    }

    companion object {

        private const val PRIORITY = 1
        private const val TAG = "TemperatureJob"
    }
}
