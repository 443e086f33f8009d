package com.privivio.littlecheckin.data.visitor

import unnamed.ca3

/**
 * loadRemote caches each entry of visitorData as a row.
 */
data class VisitorResponse(
    @field:ca3("status")
    val status: String,
    @field:ca3("data")
    val visitorData: List<VisitorData>
)
