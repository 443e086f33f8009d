package com.privivio.littlecheckin.data.bulkcheckin

import com.google.gson.annotations.SerializedName as ca3

/**
 * Every field is nullable with no default, so callers must pass all seven, null where unknown.
 */
data class BulkCheckinRequest(
    @field:ca3("checkin_day")
    val checkinDay: String?,
    @field:ca3("checkin_hour")
    val checkinHour: String?,
    @field:ca3("checkin_min")
    val checkinMin: Int?,
    @field:ca3("checkin_timestamp")
    val checkinTimestamp: String?,
    @field:ca3("source")
    val source: String?,
    @field:ca3("students")
    val students: List<Student>?,
    @field:ca3("type")
    val type: String?
)
