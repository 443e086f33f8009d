/*
 * One candidate in a Result's matches: an external id and its similarity score.
 */
package com.privivio.littlecheckin.data.facerecognition

import com.google.gson.annotations.SerializedName

data class Matches(
        @SerializedName("externalId") val externalId: String?,
        @SerializedName("similarity") val similarity: Double?
)
