package com.privivio.littlecheckin.data.bulkcheckin

import com.google.gson.annotations.SerializedName as ca3

/**
 * Both fields are nullable, so pair results with students only when userId is set.
 */
data class StudentResponse(
    @field:ca3("status")
    val status: String?,
    @field:ca3("user_id")
    val userId: String?
)
