package com.privivio.littlecheckin.data.organization

/**
 * One visitor question of TravelDeclarationQuestions.data, with the visitor's answer once given
 * (NewVisitorActivity). required is "1" for a required question; responseOptions is a JSON list of
 * strings, read with Gson by the MULTIPLE_OPTIONS question.
 */
data class Data(
    val id: String? = null,
    val title: String? = null,
    val required: String? = null,
    val responseType: String? = null,
    val responseOptions: String? = null,
    var answer: String? = null
)
