/*
 * Production base URLs, also used by APIConfig.url for unknown modes.
 */
package com.privivio.littlecheckin.data.network

object Production : Endpoint {
    override fun getUrl(): String = "https://app.school-service.example"
    override fun getUrlCn(): String = "https://app.school-service-cn.example"
}
