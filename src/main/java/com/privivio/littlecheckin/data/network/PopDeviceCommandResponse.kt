/*
 * Holds the same id, name, args and jit fields as DeviceCommand plus a signature string. No field
 * is nullable or has a default, so all are required.
 */
package com.privivio.littlecheckin.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopDeviceCommandResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "args")
    val args: List<String>,
    @Json(name = "jit")
    val jit: Long,
    @Json(name = "signature")
    val signature: String,
)
