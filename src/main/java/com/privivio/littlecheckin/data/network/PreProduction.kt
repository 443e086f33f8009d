/*
 * Pre-production base URLs; the China host is the same as Production's.
 */
package com.privivio.littlecheckin.data.network

object PreProduction : Endpoint {
    override fun getUrl(): String = "https://app-pre-prod.school-service.example"
    override fun getUrlCn(): String = "https://app.school-service-cn.example"
}
