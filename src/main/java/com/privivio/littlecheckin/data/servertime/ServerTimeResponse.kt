/*
 * Holds the server's clock value, which Gson reads from the JSON key "server_time".
 */
package com.privivio.littlecheckin.data.servertime

import com.google.gson.annotations.SerializedName

data class ServerTimeResponse (
    @field:SerializedName("server_time")
    val serverTime: Long
    )
