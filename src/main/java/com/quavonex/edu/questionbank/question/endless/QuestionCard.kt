/*
 * Records a question's id, optional parent and loaded state.
 */
package com.quavonex.edu.questionbank.question.endless

data class QuestionCard(
    val questionId: Int,
    val parentId: Int?,
    var isLoaded: Boolean = false
)
