/*
 * Gson model of upload settings: base URL, bucket, region and service name, each nullable when
 * missing from the JSON.
 */
package com.privivio.littlecheckin.data.organization

import com.google.gson.annotations.SerializedName

data class UploadParams(
    @SerializedName("baseUrl") val baseUrl: String?,
    @SerializedName("bucket") val bucket: String?,
    @SerializedName("region") val region: String?,
    @SerializedName("serviceName") val serviceName: String?
)
