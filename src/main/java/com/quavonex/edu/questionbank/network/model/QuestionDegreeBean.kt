/*
 * Holds one degree entry with its id, optional name, count and score.
 */
package com.quavonex.edu.questionbank.network.model

data class QuestionDegreeBean(
    val degreeId: Int,
    val degreeName: String?,
    val count: Int?,
    val score: Int?,
)
