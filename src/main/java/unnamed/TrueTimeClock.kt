package unnamed

import android.content.Context
import android.text.format.DateUtils
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.organization.OrganizationData
import java.util.Calendar
import java.util.Date

/**
 * Gives the current time from NTP in the organization's time zone, falling back to device time.
 */
class TrueTimeClock(
    private val organizationData: OrganizationData,
    private val appSettingsData: AppSettingsData,
    private val context: Context,
) {

    /**
     * Set only by initZoneId, so check isInitialized before reading it.
     */
    lateinit var zoneId: ZoneId
    private var isTrueTimeReady = false

    /**
     * A parse failure is logged and leaves zoneId unset, and the time methods then use the device
     * clock.
     */
    fun initZoneId() {
        runCatching {
            zoneId = ZoneId.of(organizationData.load().timezoneOffset)
        }.onSuccess {
            AppLogger.tag("bbb").debug("zoneId = $zoneId")
        }.onFailure { error ->
            AppLogger.tag("bbb").warn("try to parse zoneId with exception = ${error.localizedMessage}")
        }
    }

    /**
     * isTrueTimeReady stays false until the NTP call succeeds; the subscription is disposed with
     * compositeDisposable.
     */
    fun initTrueTime(compositeDisposable: CompositeDisposable) {
        TrueTimeRx.build()
            .initializeRx("0.pool.ntp.org")
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { throwable ->
                    AppLogger.tag("bbb").debug("TrueTime init called with: throwable = $throwable")
                    isTrueTimeReady = false
                },
                onSuccess = { date ->
                    AppLogger.tag("bbb").debug("TrueTime init called with: date = $date")
                    isTrueTimeReady = true
                }
            )
            .addTo(compositeDisposable)
    }

    fun now(): Date {
        // When accuracy is disabled, the device clock is always used.
        return if (appSettingsData.getDisableTimeAccuracy()) {
            Date()
        } else {
            AppLogger.tag("bbb").debug("isInitSuccess = $isTrueTimeReady && ::zoneId.isInitialized = ${::zoneId.isInitialized}")
            if (isTrueTimeReady && ::zoneId.isInitialized) {
                val instant = TrueTime.now().run { Instant.ofEpochMilli(time) }
                val zonedDateTime = ZonedDateTime.ofInstant(instant, zoneId)
                // Calendar months are 0-based, so monthValue 3 becomes 2. Seconds and milliseconds
                // keep the device values, and the fields are read in the device's default zone.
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
                        AppLogger.tree.debug("TrueTime now = ${
                            DateUtils.formatDateTime(
                                context, date.time,
                                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
                            )
                        }")
                    }
                }
            } else {
                Date().also {
                    AppLogger.tree.debug("Use phone time since truetime not available")
                }
            }
        }
    }

    /**
     * Unlike now(), this ignores getDisableTimeAccuracy.
     */
    fun localNow(): LocalDateTime {
        AppLogger.tag("bbb").debug("isInitSuccess = $isTrueTimeReady && ::zoneId.isInitialized = ${::zoneId.isInitialized}")

        return if (isTrueTimeReady && ::zoneId.isInitialized) {
            val instant = TrueTime.now().run { Instant.ofEpochMilli(time) }
            val zonedDateTime = ZonedDateTime.ofInstant(instant, zoneId)

            zonedDateTime.toLocalDateTime().also { localDateTime ->
                AppLogger.tree.debug("TrueTime local date time now = ${localDateTime.toLocalDate()} ${localDateTime.toLocalTime()}")
            }
        } else {
            AppLogger.tree.debug("Use phone time since truetime not available")
            // Falls back to the device clock in the device's default zone.
            LocalDateTime.now()
        }
    }
}
