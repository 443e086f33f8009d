/*
 * Position and size of a face in a Result; every field is nullable, so a missing key parses as
 * null.
 */
package com.privivio.littlecheckin.data.facerecognition

import com.google.gson.annotations.SerializedName

data class BoundingBox(
        @SerializedName("height") val height: Double?,
        @SerializedName("left") val left: Double?,
        @SerializedName("top") val top: Double?,
        @SerializedName("width") val width: Double?
)
