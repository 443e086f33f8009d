package com.privivio.littlecheckin.data.servertime

import com.google.gson.annotations.SerializedName as w93

/**
 * Wrapper holding a single Long value tagged with the name "server_time".
 */
data class ServerTimeResponse (
    @field:w93("server_time")
    val serverTime: Long
    )
