/*
 * Supplies the current time from an SNTP-synchronised clock, shown in the organization's time
 * zone, and falls back to the device clock when sync has not succeeded or the zone is unknown.
 * initZoneId and initTrueTime must run first; until both succeed, now() and localNow() return
 * device time. initTrueTime runs on the io scheduler and adds its subscription to the caller's
 * CompositeDisposable, so clearing that disposable drops a pending sync. now() also skips sync
 * when the app setting disables time accuracy.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.organization.OrganizationData
import com.instacart.library.truetime.TrueTime
import com.instacart.library.truetime.TrueTimeRx
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

class TrueTimeClock(
    private val organizationData: OrganizationData,
    private val appSettingsData: AppSettingsData,
    private val context: Context,
) {

    companion object {
        /**
         * The SNTP server, "host" or "host:port": the system property "littlecheckin.ntp" (e.g.
         * 127.0.0.1:<the local server's SNTP port>) for runs and tests here. Unset, the given pool
         * stays.
         */
        val ntpHost: String
            get() = System.getProperty("littlecheckin.ntp") ?: "0.pool.ntp.org"
    }

    /**
     * Stays uninitialized if the stored offset fails to parse, which the readiness checks detect
     * with isInitialized.
     */
    lateinit var zoneId: ZoneId
    /**
     * Set by the sync callbacks; false until a sync succeeds, and reset to false on failure.
     */
    private var isTrueTimeReady = false

    fun initZoneId() {
        runCatching {
            // ZoneId.of accepts region IDs such as Asia/Singapore or offsets such as +08:00;
            // anything else throws and is only logged.
            zoneId = ZoneId.of(organizationData.load().timezoneOffset)
        }.onSuccess {
            Timber.tag("bbb").d("zoneId = $zoneId")
        }.onFailure { error ->
            Timber.tag("bbb").w("try to parse zoneId with exception = ${error.localizedMessage}")
        }
    }

    fun initTrueTime(compositeDisposable: CompositeDisposable) {
        TrueTimeRx.build()
            .initializeRx(ntpHost)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { throwable ->
                    Timber.tag("bbb").d("TrueTime init called with: throwable = $throwable")
                    isTrueTimeReady = false
                },
                onSuccess = { date ->
                    Timber.tag("bbb").d("TrueTime init called with: date = $date")
                    isTrueTimeReady = true
                }
            )
            .addTo(compositeDisposable)
    }

    fun now(): Date {
        return if (appSettingsData.disableTimeAccuracy) {
            Date()
        } else {
            Timber.tag("bbb").d("isInitSuccess = $isTrueTimeReady && ::zoneId.isInitialized = ${::zoneId.isInitialized}")
            if (isTrueTimeReady && ::zoneId.isInitialized) {
                val instant = TrueTime.now().run { Instant.ofEpochMilli(time) }
                val zonedDateTime = ZonedDateTime.ofInstant(instant, zoneId)
                // Calendar.set with five fields keeps the device's current seconds and
                // milliseconds, and month is zero-based, so June (6) becomes 5. The zoned
                // wall-clock fields are read in the device's zone, so with the organization at
                // +08:00, a device on UTC and a true time of 10:00 UTC, the Date holds 18:00 UTC.
                Calendar.getInstance().apply {
                    set(
                        zonedDateTime.year,
                        zonedDateTime.monthValue - 1,
                        zonedDateTime.dayOfMonth,
                        zonedDateTime.hour,
                        zonedDateTime.minute
                    )
                }.run {
                    time.also { date ->
                        Timber.d("TrueTime now = ${
                            DateUtils.formatDateTime(
                                context, date.time,
                                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
                            )
                        }")
                    }
                }
            } else {
                Date().also {
                    Timber.d("Use phone time since truetime not available")
                }
            }
        }
    }

    /**
     * Unlike now(), ignores disableTimeAccuracy and returns the organization's wall-clock time
     * directly, without the Calendar step.
     */
    fun localNow(): LocalDateTime {
        Timber.tag("bbb").d("isInitSuccess = $isTrueTimeReady && ::zoneId.isInitialized = ${::zoneId.isInitialized}")

        return if (isTrueTimeReady && ::zoneId.isInitialized) {
            val instant = TrueTime.now().run { Instant.ofEpochMilli(time) }
            val zonedDateTime = ZonedDateTime.ofInstant(instant, zoneId)

            zonedDateTime.toLocalDateTime().also { localDateTime ->
                Timber.d("TrueTime local date time now = ${localDateTime.toLocalDate()} ${localDateTime.toLocalTime()}")
            }
        } else {
            Timber.d("Use phone time since truetime not available")
            LocalDateTime.now()
        }
    }
}
