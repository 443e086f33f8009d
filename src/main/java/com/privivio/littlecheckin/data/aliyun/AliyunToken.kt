package com.privivio.littlecheckin.data.aliyun

import com.google.gson.annotations.SerializedName as ca3

/**
 * Every field is nullable with a null default, so check each before use.
 */
data class AliyunToken(
    @field:ca3("SecurityToken") val securityToken: String? = null,
    @field:ca3("AccessKeyId") val accessKeyId: String? = null,
    @field:ca3("AccessKeySecret") val accessKeySecret: String? = null,
    @field:ca3("Expiration") val expiration: String? = null)
