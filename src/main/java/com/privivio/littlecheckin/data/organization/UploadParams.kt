package com.privivio.littlecheckin.data.organization

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so callers must cope with missing upload settings.
 */
data class UploadParams(
    @JsonKey("baseUrl") val baseUrl: String?,
    @JsonKey("bucket") val bucket: String?,
    @JsonKey("region") val region: String?,
    @JsonKey("serviceName") val serviceName: String?
)
