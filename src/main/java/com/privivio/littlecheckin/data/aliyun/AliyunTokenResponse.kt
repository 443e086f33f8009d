/*
 * Response wrapper with the token under "data" and a success flag. Either may be null.
 */
package com.privivio.littlecheckin.data.aliyun

import com.google.gson.annotations.SerializedName

data class AliyunTokenResponse(
    @field:SerializedName("data") val aliyunToken: AliyunToken? = null,
    @field:SerializedName("success") val success: Boolean? = null)
