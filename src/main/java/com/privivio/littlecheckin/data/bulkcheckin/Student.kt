package com.privivio.littlecheckin.data.bulkcheckin

import com.google.gson.annotations.SerializedName as ca3

/**
 * Check-in time sits on the request; each entry holds only per-student values.
 */
data class Student(
    @field:ca3("organisation_id")
    val organisationId: String?,
    @field:ca3("remarks")
    val remarks: String?,
    @field:ca3("retry")
    val retry: Int?,
    @field:ca3("temperature")
    val temperature: String?,
    @field:ca3("user_id")
    val userId: String?
)
