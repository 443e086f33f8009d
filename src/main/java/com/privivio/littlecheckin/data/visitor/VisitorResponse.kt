package com.privivio.littlecheckin.data.visitor

import com.google.gson.annotations.SerializedName as ca3

/**
 * loadRemote caches each entry of visitorData as a row.
 */
data class VisitorResponse(
    @field:ca3("status")
    val status: String,
    @field:ca3("data")
    val visitorData: List<VisitorData>
)
