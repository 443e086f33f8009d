/*
 * Describes one student inside a BulkCheckinRequest by user and organisation id, with remarks, a
 * retry count and a temperature.
 */
package com.privivio.littlecheckin.data.bulkcheckin

import com.google.gson.annotations.SerializedName

/**
 * Temperature is sent as a JSON string, not a number.
 */
data class Student(
    @field:SerializedName("organisation_id")
    val organisationId: String?,
    @field:SerializedName("remarks")
    val remarks: String?,
    @field:SerializedName("retry")
    val retry: Int?,
    @field:SerializedName("temperature")
    val temperature: String?,
    @field:SerializedName("user_id")
    val userId: String?
)
