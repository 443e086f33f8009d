package com.privivio.littlecheckin.data.bulkcheckin

import com.google.gson.annotations.SerializedName as ca3

/**
 * All fields are nullable, so check students and type before use.
 */
data class BulkCheckinResponse(
    @field:ca3("checkin_timestamp")
    val checkinTimestamp: String?,
    @field:ca3("students")
    val students: List<StudentResponse>?,
    @field:ca3("type")
    val type: String?
)
