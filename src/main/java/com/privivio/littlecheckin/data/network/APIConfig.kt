package com.privivio.littlecheckin.data.network

object APIConfig {
    object Singapore {
        const val API = "singapore_api"
    }

    object China {
        const val API = "china_api"
    }

    object FaceRecognition {
        const val API = "face_recognition_api"
    }

    fun url(
            @EndpointMode
            mode: Int,
            apiCountry: APICountry
    ): String {
        // Unknown modes fall back to Production, so a bad value reaches live servers.
        val endpoint = when(mode){
            ENDPOINT_MODE_STAGING -> Staging
            ENDPOINT_MODE_PREPROD -> PreProduction
            ENDPOINT_MODE_PROD -> Production
            //default
            else -> Production
        }
        return when(apiCountry){
            APICountry.SINGAPORE -> endpoint.getUrl()
            APICountry.CHINA -> endpoint.getUrlCn()
        }
    }

    /**
     * Only staging has its own face host; preprod and unknown modes use production.
     */
    fun faceUrl(@EndpointMode mode: Int): String {
        return when(mode){
            ENDPOINT_MODE_STAGING -> FaceRecognitionEndpoint.urlStaging
            //default
            else -> FaceRecognitionEndpoint.urlProd
        }
    }
}
