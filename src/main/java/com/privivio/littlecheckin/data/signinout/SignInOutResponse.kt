/*
 * Server reply counted as successful when status equals OK ignoring case, e.g. "ok".
 */
package com.privivio.littlecheckin.data.signinout

import com.google.gson.annotations.SerializedName

data class SignInOutResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("msg")
    val msg: String
) {
    fun isSuccessful() = status.equals(SignInOutStatus.OK.name, true)
}
