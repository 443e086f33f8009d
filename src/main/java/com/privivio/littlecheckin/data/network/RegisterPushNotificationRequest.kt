package com.privivio.littlecheckin.data.network

import com.squareup.moshi.Json as um4
import com.squareup.moshi.JsonClass as wm4

/**
 * Only registrationId must be passed. The other three default to fixed values, and the keys are
 * camelCase.
 */
@wm4(generateAdapter = true)
data class RegisterPushNotificationRequest(
    @um4(name = "appName")
    val appName: String = "little_check_in",
    @um4(name = "platform")
    val platform: String = "android",
    @um4(name = "registrationId")
    val registrationId: String,
    @um4(name = "service")
    val service: String = "firebase",
)
