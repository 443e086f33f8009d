package com.privivio.littlecheckin.data.organization

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Wraps the question list under "data" with the response status and version strings.
 */
data class TravelDeclarationQuestions(
    @JsonKey("data") val `data`: List<Data>,
    @JsonKey("status") val status: String,
    @JsonKey("version") val version: String
)
