package com.privivio.littlecheckin.data.network

import com.squareup.moshi.Json as um4
import com.squareup.moshi.JsonClass as wm4

/**
 * Its only field goes out under the snake_case key registration_id.
 */
@wm4(generateAdapter = true)
data class PopDeviceCommandRequest(
    @um4(name = "registration_id")
    val registrationId: String,
)
