/*
 * Token body parsed by Gson from authToken; because the class has a no-arg constructor, expiresIn
 * stays 0 when the key is missing.
 */
package com.privivio.littlecheckin.data.network

import com.google.gson.annotations.SerializedName

class Token {
    @SerializedName("token_type")
    var tokenType: String? = null
    @SerializedName("access_token")
    var accessToken: String? = null
    @SerializedName("refresh_token")
    var refreshToken: String? = null
    @SerializedName("expires_in")
    var expiresIn: Int = 0
    @SerializedName("scope")
    var scope: String? = null

    companion object {
        /**
         * A shared, mutable name that matches the access_token JSON key.
         */
        var TOKEN_QUERY_NAME = "access_token"
    }
}
