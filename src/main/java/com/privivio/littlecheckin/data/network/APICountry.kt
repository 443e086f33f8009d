/*
 * Selects the Endpoint host that APIConfig.url uses: getUrl or getUrlCn.
 */
package com.privivio.littlecheckin.data.network

enum class APICountry {
    SINGAPORE, CHINA
}
