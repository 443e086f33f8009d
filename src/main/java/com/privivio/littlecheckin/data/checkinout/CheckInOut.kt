/*
 * Holds one student check-in or check-out record that Gson can serialize. The secondary
 * constructor derives several values from one LocalDateTime: the day, hour and minute strings, an
 * epoch-seconds timestamp, a display time and a photo upload key. The params getter turns the
 * record into a string map with snake_case keys. isForToday compares the stored day with the
 * device's current date.
 */
package com.privivio.littlecheckin.data.checkinout

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import com.google.gson.annotations.SerializedName
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatterBuilder

class CheckInOut() : Serializable {

    /**
     * Declared lateinit, so it is set only by the secondary constructor or by deserialization, and
     * reading it before either one has run throws.
     */
    @SerializedName("id")
    lateinit var id: String

    @SerializedName(value = "studentId")
    var studentId: String? = null

    @SerializedName(value = "classroomId")
    var classroomId: String? = null

    @SerializedName(value = "checkInDay")
    var checkInDay: String? = null

    @SerializedName(value = "checkin_time")
    var checkinTime: String? = null

    @SerializedName(value = "checkInHour")
    var checkInHour: String? = null

    @SerializedName(value = "checkInMin")
    var checkInMin: String? = null

    @SerializedName(value = "temperature")
    var temperature: String? = null

    @SerializedName(value = "remarks")
    var remarks: String? = null

    @SerializedName(value = "retry")
    var retry: String? = null

    @SerializedName(value = "checkin_timestamp")
    var checkInTimestamp: String? = null

    @SerializedName(value = "source")
    var source: String? = null

    @SerializedName(value = "check_in")
    var checkIn: Boolean = false

    @SerializedName(value = "check_out")
    var checkOut: Boolean = false

    @SerializedName(value = "photo_file_path")
    var photoFilePath: String? = null

    @SerializedName(value = "key")
    var key: String? = null

    @SerializedName(value = "uploaded_to_amazon")
    var uploadedToAmazon: Boolean = false

    @SerializedName(value = "fever")
    var fever: Int = 0

    @SerializedName(value = "runnyNose")
    var runnyNose: Int = 0

    @SerializedName(value = "cough")
    var cough: Int = 0

    @SerializedName(value = "soreThroat")
    var soreThroat: Int = 0

    @SerializedName(value = "shortOfBreath")
    var shortOfBreath: Int = 0

    @SerializedName(value = "lossOfSmell")
    var lossOfSmell: Int = 0

    @SerializedName(value = "unwell")
    var unwell: Int = 0

    @SerializedName(value = "sickInHousehold")
    var sickInHousehold: Int = 0

    @SerializedName("sendHealthDeclaration")
    var sendHealthDeclaration: Int = 0

    @SerializedName(value = "unwellReason")
    var unwellReason: String? = ""

    constructor(studentId: String, classroomId: String, localDateTime: LocalDateTime, photoFilePath: String, temperature: String?, remarks: String?, checkIn: Boolean)
            : this() {
        this.unwellReason = ""
        // A fresh random UUID, which is also built into the photo key below.
        this.id = UUID.randomUUID().toString()
        this.studentId = studentId
        this.classroomId = classroomId
        this.checkInDay = localDateTime.toLocalDate().toString()
        // Hour and minute are stored without zero padding, so 09:05 gives checkInHour "9" and
        // checkInMin "5".
        this.checkInHour = localDateTime.toLocalTime().hour.toString()
        this.checkInMin = localDateTime.toLocalTime().minute.toString()
        this.temperature = temperature
        this.remarks = remarks
        this.retry = "0"
        // Reads the local time in the system default zone, converts it to epoch milliseconds and
        // divides by 1000 as a Long, which drops any fraction of a second.
        this.checkInTimestamp = (DateTimeUtils.toDate(localDateTime.atZone(ZoneId.systemDefault()).toInstant()).time / 1000).toString()
        this.photoFilePath = photoFilePath

        val locale = Locale.US
        val timestampFormatterBuilder = DateTimeFormatterBuilder()
        // Zero-padded 24-hour fields joined by underscores, so the key holds no spaces or colons.
        timestampFormatterBuilder.appendPattern("yyyy_MM_dd_HH_mm_ss")
        val timestampFormatter = timestampFormatterBuilder.toFormatter(locale)
        // If the formatter is null, this throws IllegalStateException with the message
        // "formatter".
        checkNotNull(timestampFormatter) { "formatter" }
        val timestamp = timestampFormatter.format(localDateTime)
        // Upload key for the check-in photo
        this.key = "users/checkin/$id/checkin_${id}_${timestamp}.jpg"

        // The photo starts out marked as not yet uploaded.
        this.uploadedToAmazon = false

        val time = localDateTime.toLocalTime()
        val timeFormatterBuilder = DateTimeFormatterBuilder()
        // A 12-hour clock with an AM/PM marker in US locale, so 13:05 is formatted as "1:05 PM".
        timeFormatterBuilder.appendPattern("h:mm a")
        val timeFormatter = timeFormatterBuilder.toFormatter(locale)
        checkNotNull(timeFormatter) { "formatter" }
        this.checkinTime = timeFormatter.format(time)

        this.checkIn = checkIn
        // In records built by this constructor, checkOut is always the opposite of checkIn.
        this.checkOut = !this.checkIn
    }

    /**
     * Formats today in the device's default zone as yyyy-MM-dd, the same shape LocalDate.toString
     * gave checkInDay, so a plain string comparison works. It returns false when checkInDay is
     * null.
     */
    fun isForToday(): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val currentDay = sdf.format(Date())
        return (checkInDay == currentDay)
    }

    /**
     * Builds a new map on every access. The eight base keys are always present, even when their
     * values are null, and classroomId is sent as organisation_id. Temperature and remarks are
     * added only when they are non-null.
     */
    val params: MutableMap<String, String?> get() {
        val params = mutableMapOf(
            "user_id" to this.studentId,
            "checkin_hour" to this.checkInHour,
            "checkin_min" to this.checkInMin,
            "source" to this.source,
            "organisation_id" to this.classroomId,
            "checkin_day" to this.checkInDay,
            "retry" to this.retry,
            "checkin_timestamp" to this.checkInTimestamp
        )

        this.temperature?.let {
            params["temperature"] = it
        }

        this.remarks?.let {
            params["remarks"] = it
        }

        return params
    }

    /**
     * Leaves out the symptom fields, unwellReason and uploadedToAmazon, and reads id, so id must
     * already be set.
     */
    override fun toString(): String {
        return "CheckInOut(id='$id', classroomId=$classroomId, studentId=$studentId, checkInDay=$checkInDay, " +
                "checkinTime=$checkinTime, checkInHour=$checkInHour, checkInMin=$checkInMin, temperature=$temperature, " +
                "remarks=$remarks, checkInTimestamp=$checkInTimestamp, source=$source, checkIn=$checkIn, checkOut=$checkOut, " +
                "retry=$retry, photoFilePath=$photoFilePath, key=$key)"
    }
}
