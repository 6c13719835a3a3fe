/*
 * Gson-mapped answer-card entries, read from the JSON key records, plus an optional record id.
 */
package com.quavonex.edu.questionbank.network.model

import com.google.gson.annotations.SerializedName

data class AnswerCardResult(
    @SerializedName("records")
    val list: List<AnswerCard>,
    val recordId: Int?
)
