/*
 * Pairs a question type id and name with a question count and a fractional score.
 */
package com.quavonex.edu.questionbank.network.model

data class QuestionTypeParam(
        val id: Int,
        val questionCount: Int,
        val name: String,
        val score: Double)
