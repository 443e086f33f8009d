package com.privivio.littlecheckin.data.network

import com.squareup.moshi.Json as um4
import com.squareup.moshi.JsonClass as wm4

/**
 * These are DeviceCommand's fields plus signature, and all of them are required and non-null.
 */
@wm4(generateAdapter = true)
data class PopDeviceCommandResponse(
    @um4(name = "id")
    val id: String,
    @um4(name = "name")
    val name: String,
    @um4(name = "args")
    val args: List<String>,
    @um4(name = "jit")
    val jit: Long,
    @um4(name = "signature")
    val signature: String,
)
