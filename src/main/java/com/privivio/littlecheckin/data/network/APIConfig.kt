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

    /**
     * A local replacement server for every host the app talks to, set by the system property
     * "littlecheckin.server" (e.g. http://127.0.0.1:8080) for runs and tests here. Unset, the
     * given hosts stay.
     */
    val localServer: String?
        get() = System.getProperty("littlecheckin.server")

    fun url(
            @EndpointMode
            mode: Int,
            apiCountry: APICountry
    ): String {
        localServer?.let { return it }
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
        localServer?.let { return it }
        return when(mode){
            ENDPOINT_MODE_STAGING -> FaceRecognitionEndpoint.urlStaging
            //default
            else -> FaceRecognitionEndpoint.urlProd
        }
    }
}
