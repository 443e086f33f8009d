/*
 * Registration result with a required success flag and a message that is null when absent.
 */
package com.privivio.littlecheckin.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterPushNotificationResponse(
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "message")
    val message: String? = null,
)
