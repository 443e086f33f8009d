package com.privivio.littlecheckin.data.network

import com.squareup.moshi.Json as um4
import com.squareup.moshi.JsonClass as wm4

/**
 * Message is null when absent, while success has no default.
 */
@wm4(generateAdapter = true)
data class RegisterPushNotificationResponse(
    @um4(name = "success")
    val success: Boolean,
    @um4(name = "message")
    val message: String? = null,
)
