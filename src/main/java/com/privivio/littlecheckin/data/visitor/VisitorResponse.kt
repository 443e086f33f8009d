/*
 * Response envelope: a status string and the VisitorData list under the data key.
 */
package com.privivio.littlecheckin.data.visitor

import com.google.gson.annotations.SerializedName

data class VisitorResponse(
    @field:SerializedName("status")
    val status: String,
    @field:SerializedName("data")
    val visitorData: List<VisitorData>
)
