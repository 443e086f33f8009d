/*
 * Holds one temperature reading with its user, its organisation and its check-in moment. The date
 * constructor fills the moment as day, hour and minute strings plus a display time. Gson reads and
 * writes the fields under the ATTRIBUTE keys, while params maps them to different PARAM keys for
 * the upload request. isForToday compares the stored day string with the current day.
 */
package com.privivio.littlecheckin.data.temperature

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import com.google.gson.annotations.SerializedName

class Temperature : Serializable {
    /**
     * Gson fills the fields by reflection, but an instance built here has no id until one is
     * assigned.
     */
    constructor()

    /**
     * Formats in the device's default time zone, with the US locale so digits and the AM/PM marker
     * stay fixed; a time of 14:05 gives checkInHour "14", checkInMin "05" and temperatureTime
     * "2:05 PM".
     */
    constructor (
        userId: String,
        organisationId: String,
        date: Date,
        temperature: String
    ) {
        id = UUID.randomUUID().toString()
        this.userId = userId
        this.organisationId = organisationId
        this.checkInDay = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
        this.checkInHour = SimpleDateFormat("HH", Locale.US).format(date)
        this.checkInMin = SimpleDateFormat("mm", Locale.US).format(date)
        this.temperature = temperature
        this.temperatureTime = SimpleDateFormat("h:mm a", Locale.US).format(date)
    }

    /**
     * This is lateinit, so toString throws if id was never set, for example after the no-arg
     * constructor.
     */
    @SerializedName(ATTRIBUTE_ID)
    lateinit var id: String

    @SerializedName(ATTRIBUTE_USER_ID)
    var userId: String? = null

    @SerializedName(ATTRIBUTE_ORGANISATION_ID)
    var organisationId: String? = null

    @SerializedName(ATTRIBUTE_CHECK_IN_DAY)
    var checkInDay: String? = null

    @SerializedName(ATTRIBUTE_CHECK_IN_HOUR)
    var checkInHour: String? = null

    @SerializedName(ATTRIBUTE_CHECK_IN_MIN)
    var checkInMin: String? = null

    @SerializedName(ATTRIBUTE_TEMPERATURE)
    var temperature: String? = null

    @SerializedName(ATTRIBUTE_TEMPERATURE_TIME)
    var temperatureTime: String? = null

    /**
     * Builds a new map on every access, with null values possible; id and temperatureTime are left
     * out, and the day, hour and minute keys differ from their JSON names.
     */
    val params: MutableMap<String, String?>
        get() = mutableMapOf(
            PARAM_USER_ID to userId,
            PARAM_ORGANISATION_ID to organisationId,
            PARAM_CHECK_IN_DAY to checkInDay,
            PARAM_CHECK_IN_HOUR to checkInHour,
            PARAM_CHECK_IN_MIN to checkInMin,
            PARAM_TEMPERATURE to temperature
        )

    /**
     * Formats today with the same pattern and the default time zone, so the string comparison
     * works; a null checkInDay gives false.
     */
    fun isForToday(): Boolean {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        return checkInDay == today
    }

    override fun toString(): String {
        return "Temperature{" +
                "id='" + id + '\''.toString() +
                ", userId='" + userId + '\''.toString() +
                ", organisationId='" + organisationId + '\''.toString() +
                ", checkInDay='" + checkInDay + '\''.toString() +
                ", checkInHour='" + checkInHour + '\''.toString() +
                ", checkInMin='" + checkInMin + '\''.toString() +
                ", temperature='" + temperature + '\''.toString() +
                '}'.toString()
    }

    /**
     * The ATTRIBUTE keys are the JSON names; the PARAM keys are the names sent to the upload
     * request.
     */
    companion object {
        private const val ATTRIBUTE_ID = "id"
        private const val ATTRIBUTE_USER_ID = "user_id"
        private const val ATTRIBUTE_ORGANISATION_ID = "organisation_id"
        private const val ATTRIBUTE_CHECK_IN_DAY = "checkInDay"
        private const val ATTRIBUTE_CHECK_IN_HOUR = "checkInHour"
        private const val ATTRIBUTE_CHECK_IN_MIN = "checkInMin"
        private const val ATTRIBUTE_TEMPERATURE = "temperature"
        private const val ATTRIBUTE_TEMPERATURE_TIME = "temperature_time"

        private const val PARAM_USER_ID = "user_id"
        private const val PARAM_ORGANISATION_ID = "organisation_id"
        private const val PARAM_CHECK_IN_DAY = "checkin_day"
        private const val PARAM_CHECK_IN_HOUR = "checkin_hour"
        private const val PARAM_CHECK_IN_MIN = "checkin_min"
        private const val PARAM_TEMPERATURE = "temperature"
    }
}
