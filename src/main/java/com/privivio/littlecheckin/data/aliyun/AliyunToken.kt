/*
 * Temporary credentials read by Gson from capitalised JSON keys. Every field is nullable and
 * defaults to null, so a missing key leaves it null.
 */
package com.privivio.littlecheckin.data.aliyun

import com.google.gson.annotations.SerializedName

data class AliyunToken(
    @field:SerializedName("SecurityToken") val securityToken: String? = null,
    @field:SerializedName("AccessKeyId") val accessKeyId: String? = null,
    @field:SerializedName("AccessKeySecret") val accessKeySecret: String? = null,
    @field:SerializedName("Expiration") val expiration: String? = null)
