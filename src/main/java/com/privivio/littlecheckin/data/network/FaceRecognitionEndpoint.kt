/*
 * Face recognition hosts; APIConfig.faceUrl uses staging only for the staging mode.
 */
package com.privivio.littlecheckin.data.network

object FaceRecognitionEndpoint {
    const val urlProd = "https://face-identify.school-service.example"
    const val urlStaging = "https://face-identify.staging.school-service.example"
}
