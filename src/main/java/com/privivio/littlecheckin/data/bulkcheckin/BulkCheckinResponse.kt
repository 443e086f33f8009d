/*
 * Holds the reply to a bulk check-in: its timestamp, its type and a StudentResponse for each
 * student.
 */
package com.privivio.littlecheckin.data.bulkcheckin

import com.google.gson.annotations.SerializedName

data class BulkCheckinResponse(
    @field:SerializedName("checkin_timestamp")
    val checkinTimestamp: String?,
    @field:SerializedName("students")
    val students: List<StudentResponse>?,
    @field:SerializedName("type")
    val type: String?
)
