/*
 * Carries an optional list of QuestionData items; the list itself may be null.
 */
package com.quavonex.edu.questionbank.network.model

data class QuestionModifyResult(
        val dataInfo: List<QuestionData>?)
