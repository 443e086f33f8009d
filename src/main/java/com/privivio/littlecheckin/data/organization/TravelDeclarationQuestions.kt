package com.privivio.littlecheckin.data.organization

import unnamed.JsonKey

/**
 * Wraps the question list under "data" with the response status and version strings.
 */
data class TravelDeclarationQuestions(
    @JsonKey("data") val `data`: List<Data>,
    @JsonKey("status") val status: String,
    @JsonKey("version") val version: String
)
