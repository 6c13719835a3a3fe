/*
 * A difficulty level with its question count and score, any of which may be null.
 */
package com.quavonex.teacher.network.model

data class QuestionDegreeBean(
        val degreeId: Int, val degreeName: String?,
        val count: Int?,
        val score: Int?
)
