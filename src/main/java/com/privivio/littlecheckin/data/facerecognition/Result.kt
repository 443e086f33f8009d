/*
 * One entry of FaceRecognitionResponse.results, giving the face's box, confidence, sharpness, face
 * URL and candidate Matches; every field may be null.
 */
package com.privivio.littlecheckin.data.facerecognition

import com.google.gson.annotations.SerializedName

data class Result(
        @SerializedName("boundingBox") val boundingBox: BoundingBox?,
        @SerializedName("faceConfidence") val faceConfidence: Double?,
        @SerializedName("faceUrl") val faceUrl: String?,
        @SerializedName("matches") val matches: List<Matches>?,
        @SerializedName("sharpness") val sharpness: Double?
)
