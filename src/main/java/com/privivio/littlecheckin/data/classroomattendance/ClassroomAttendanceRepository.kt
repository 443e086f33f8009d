/*
 * Connects attendance data to two sources: the local database behind AppDatabase and the remote
 * API. Pending attendances, check-ins and check-outs, and temperatures are inserted into and
 * deleted from their own DAOs. The pending load methods return only today's items for one
 * classroom. loadRemote fetches today's attendance, logs a timed analytics event, caches the
 * result through the classroom attendance DAO and maps it to a ClassroomAttendanceDTO. loadLocal
 * can later read that cached copy back while its date is still today.
 */
package com.privivio.littlecheckin.data.classroomattendance

import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.data.database.AppDatabase
import com.privivio.littlecheckin.data.network.API
import com.privivio.littlecheckin.data.temperature.Temperature

import java.text.SimpleDateFormat
import java.util.Locale

import unnamed.AnalyticsTracker
import unnamed.TrueTimeClock
import io.reactivex.Maybe
import io.reactivex.Observable
import timber.log.Timber
import io.reactivex.Single

/**
 * Event name shared by the success and the error analytics logs in loadRemote.
 */
private const val ANALYTICS_GET_ATTENDANCE = "attendance_get"

class ClassroomAttendanceRepository(
    private val analytics: AnalyticsTracker,
    private val api: API,
    private val appDatabase: AppDatabase,
    private val trueTime: TrueTimeClock,
) {
    fun deleteAttendance(attendance: Attendance) {
        Timber.d("deleteAttendance() called with: attendance = [$attendance]")

        appDatabase.attendanceDao().delete(attendance)
    }

    fun deleteCheckIn(checkInOut: CheckInOut) {
        Timber.d("deleteCheckIn() called with: checkInOut = [$checkInOut]")

        appDatabase.checkInOutDao().delete(checkInOut)
    }

    fun deleteTemperature(temperature: Temperature) {
        Timber.d("deleteTemperature() called with: temperature = [$temperature]")

        appDatabase.temperatureDao().delete(temperature)
    }

    /**
     * Returns every stored check-in, with no filtering by classroom or date, unlike
     * loadPendingCheckIns.
     */
    fun getAllPendingCheckIns() = appDatabase.checkInOutDao().getAll()

    fun insertAttendance(attendance: Attendance) {
        Timber.d("insertAttendance() called with: attendance = [$attendance]")

        appDatabase.attendanceDao().insert(attendance)
    }

    fun insertCheckIn(checkInOut: CheckInOut) {
        Timber.d("insertCheckIn() called with: checkInOut = [$checkInOut]")

        appDatabase.checkInOutDao().insert(checkInOut)
    }

    /**
     * A check-in from the health declaration: stored as pending, like insertCheckIn, until it is
     * sent and deleteCheckIn removes it.
     */
    fun checkIn(checkInOut: CheckInOut) = insertCheckIn(checkInOut)

    fun insertTemperature(temperature: Temperature) {
        Timber.d("insertTemperature() called with: temperature = [$temperature]")

        appDatabase.temperatureDao().insert(temperature)
    }

    // Only today's stored attendance is used; on error an empty DTO is returned instead.
    fun loadLocal(classroomId: String): Maybe<ClassroomAttendanceDTO> = (
        appDatabase.classroomAttendanceDao()
            .findByClassroomId(classroomId)
            .filter { it.isAttendanceForToday }
            .map { ClassroomAttendanceDTO(it) })
        .onErrorReturnItem(ClassroomAttendanceDTO()
    )

    /**
     * A null list or null entries from the DAO are dropped before the today filter. When nothing
     * remains, the Single still emits an empty list.
     */
    fun loadPendingAttendances(classroomId: String): Single<List<Attendance>> =
        appDatabase.attendanceDao().findByClassroomId(classroomId)
            .flatMap { attendances ->
                Observable.fromIterable(attendances.orEmpty().filterNotNull()).filter { it.isForToday() }.toList()
            }

    /**
     * Keeps only today's check-ins for the classroom. Older stored rows are left in the database.
     */
    fun loadPendingCheckIns(classroomId: String): Single<List<CheckInOut>> =
        appDatabase.checkInOutDao().findByClassroomId(classroomId)
            .flatMap { checkInOuts ->
                Observable.fromIterable(checkInOuts).filter { it.isForToday() }.toList()
            }

    /**
     * Applies the same today-only filter to temperatures, and toList keeps the DAO's order.
     */
    fun loadPendingTemperatures(classroomId: String): Single<List<Temperature>> =
        appDatabase.temperatureDao().findByClassroomId(classroomId)
            .flatMap { temperatures ->
                Observable.fromIterable(temperatures).filter { it.isForToday() }.toList()
            }

    fun loadRemote(classroomId: String): Observable<ClassroomAttendanceDTO> {
        // The request date comes from TrueTimeClock, but isAttendanceForToday compares against the
        // device clock. If the two disagree on the day, loadLocal treats the cached copy as stale.
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(trueTime.now())
        // Start of the timed analytics event; both the success and the error log measure from this
        // point.
        val startTime = System.currentTimeMillis()
        val extras = mutableMapOf(
            "class_id" to classroomId,
            "date" to currentDate,
        )

        // Logs the request result, stores the received attendance and maps it to a DTO.
        return api.getClassroomAttendance(classroomId, currentDate)
            .doOnNext { analytics.logTimedEventAlt(ANALYTICS_GET_ATTENDANCE, startTime, extras) }
            .doOnError({
                // The error text is added to the same extras map before logging, so only failed
                // requests carry a description.
                extras["description"] = it.localizedMessage
                analytics.logTimedEvent(ANALYTICS_GET_ATTENDANCE, startTime, extras)
            })
            .doOnNext({ classroomAttendance ->
                appDatabase.classroomAttendanceDao().insert(classroomAttendance)
            })
            .map { ClassroomAttendanceDTO(it) }
    }
}
