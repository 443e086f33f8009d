/*
 * One environment's base URLs, with a separate host for China.
 */
package com.privivio.littlecheckin.data.network

interface Endpoint {
    fun getUrl(): String
    fun getUrlCn(): String
}
