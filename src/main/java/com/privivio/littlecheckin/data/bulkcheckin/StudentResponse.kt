/*
 * Pairs a student's user id with the status string returned for that student.
 */
package com.privivio.littlecheckin.data.bulkcheckin

import com.google.gson.annotations.SerializedName

data class StudentResponse(
    @field:SerializedName("status")
    val status: String?,
    @field:SerializedName("user_id")
    val userId: String?
)
