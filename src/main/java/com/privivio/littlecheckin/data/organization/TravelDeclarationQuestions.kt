/*
 * Gson model for a travel declaration response holding Data entries plus status and version
 * strings.
 */
package com.privivio.littlecheckin.data.organization

import com.google.gson.annotations.SerializedName

data class TravelDeclarationQuestions(
    @SerializedName("data") val `data`: List<Data>,
    @SerializedName("status") val status: String,
    @SerializedName("version") val version: String
)
