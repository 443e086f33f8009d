/*
 * Push registration request in which only registrationId must be given. appName, platform and
 * service fall back to fixed default strings when left out.
 */
package com.privivio.littlecheckin.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterPushNotificationRequest(
    @Json(name = "appName")
    val appName: String = "little_check_in",
    @Json(name = "platform")
    val platform: String = "android",
    @Json(name = "registrationId")
    val registrationId: String,
    @Json(name = "service")
    val service: String = "firebase",
)
