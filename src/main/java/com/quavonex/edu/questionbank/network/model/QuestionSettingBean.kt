/*
 * Groups one question type's id, name, degree breakdown, total count and total score.
 */
package com.quavonex.edu.questionbank.network.model

data class QuestionSettingBean(
        val typeId: Int,
        val typeName: String?,
        val degreeList: List<QuestionDegreeBean>?,
        val totalCount: Int,
        val totalScore: Int
)
