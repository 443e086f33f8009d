/*
 * Request body carrying only a registration id, sent under the JSON key registration_id.
 */
package com.privivio.littlecheckin.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopDeviceCommandRequest(
    @Json(name = "registration_id")
    val registrationId: String,
)
