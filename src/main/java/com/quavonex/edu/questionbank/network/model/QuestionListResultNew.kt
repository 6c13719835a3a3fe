/*
 * Pairs a page of questions, read from questions, with an optional record id.
 */
package com.quavonex.edu.questionbank.network.model

import com.google.gson.annotations.SerializedName

data class QuestionListResultNew(
    @SerializedName("questions")
    val data: QuestionList,
    val recordId: Int?
)
