/*
 * Parsed body of API.facialRecognition: a photo URL and a list of Result entries.
 */
package com.privivio.littlecheckin.data.facerecognition

import com.google.gson.annotations.SerializedName

data class FaceRecognitionResponse(
        @SerializedName("photoUrl") val photoUrl: String?,
        @SerializedName("results") val results: List<Result>?
)
