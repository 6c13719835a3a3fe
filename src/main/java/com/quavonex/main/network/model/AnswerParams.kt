/*
 * Carries one answered question: its id, the user's answers and an integer result.
 */
package com.quavonex.main.network.model

data class AnswerParams(
    val questionId: Int,
    val userAnswer: List<String>,
    val result: Int
)
