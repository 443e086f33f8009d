/*
 * Describes the body of a bulk check-in as Gson maps it to JSON: when it happened (day, hour,
 * minute and timestamp), its source and type, and the Student entries it covers.
 */
package com.privivio.littlecheckin.data.bulkcheckin

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves null properties out of the JSON under its default settings.
 */
data class BulkCheckinRequest(
    @field:SerializedName("checkin_day")
    val checkinDay: String?,
    @field:SerializedName("checkin_hour")
    val checkinHour: String?,
    @field:SerializedName("checkin_min")
    val checkinMin: Int?,
    @field:SerializedName("checkin_timestamp")
    val checkinTimestamp: String?,
    @field:SerializedName("source")
    val source: String?,
    @field:SerializedName("students")
    val students: List<Student>?,
    @field:SerializedName("type")
    val type: String?
)
