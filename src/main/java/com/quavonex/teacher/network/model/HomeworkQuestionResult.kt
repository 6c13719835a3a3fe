/*
 * Holds a homework's question list, read from the JSON key questions, plus nullable score,
 * duration and answer-count statistics.
 */
package com.quavonex.teacher.network.model

import com.google.gson.annotations.SerializedName

data class HomeworkQuestionResult(
    @SerializedName("questions")
    val list: MutableList<QuestionData>,
    val goalScore: Double?,
    val recordDuration: Int?,
    val rightCount: Int?,
    val errorCount: Int?,
    val questionCount: Int?,
    val answeredCount: Int?,
    val correctRate: Double?,
)
