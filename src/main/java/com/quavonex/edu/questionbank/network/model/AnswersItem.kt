/*
 * Pairs a user's text answers with answer images; either list may be null.
 */
package com.quavonex.edu.questionbank.network.model

import java.io.Serializable

data class AnswersItem(
    val userAnswer: List<String>?, val userAnswerImg: List<String>?
) : Serializable
