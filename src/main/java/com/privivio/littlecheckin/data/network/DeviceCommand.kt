/*
 * Moshi model of a device command with an id, a name, string arguments and a Long jit value.
 */
package com.privivio.littlecheckin.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceCommand(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "args")
    val args: List<String>,
    @Json(name = "jit")
    val jit: Long,
)
