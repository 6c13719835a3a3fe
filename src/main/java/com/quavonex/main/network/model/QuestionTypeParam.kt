/*
 * A question type with its count and score; no field can be null.
 */
package com.quavonex.main.network.model

data class QuestionTypeParam(
    val id: Int,
    val questionCount: Int,
    val name: String,
    val score: Double
)
