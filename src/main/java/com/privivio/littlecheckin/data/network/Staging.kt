/*
 * Staging base URLs, chosen by APIConfig.url for ENDPOINT_MODE_STAGING.
 */
package com.privivio.littlecheckin.data.network

object Staging : Endpoint {
    override fun getUrl(): String = "https://staging.school-service.example"
    override fun getUrlCn(): String = "https://staging.school-service-cn.example"
}
