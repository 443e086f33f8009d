/*
 * One question id and answer, sent in the sign-in's additionalPayload; either field may be null.
 */
package com.privivio.littlecheckin.data.signinout

import com.google.gson.annotations.SerializedName

data class TravelDeclarationResponse(
    @SerializedName("question_id")
    var questionId: String?,
    @SerializedName("response")
    var response: String?,
)
