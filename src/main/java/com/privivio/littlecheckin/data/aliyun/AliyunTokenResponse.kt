package com.privivio.littlecheckin.data.aliyun

import com.google.gson.annotations.SerializedName as ca3

/**
 * A null success is neither true nor false. Check aliyunToken for null as well.
 */
data class AliyunTokenResponse(
    @field:ca3("data") val aliyunToken: AliyunToken? = null,
    @field:ca3("success") val success: Boolean? = null)
