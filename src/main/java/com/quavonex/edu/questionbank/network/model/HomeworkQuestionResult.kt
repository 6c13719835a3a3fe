/*
 * Gson-mapped homework result: questions come from the JSON key questions, while the score,
 * duration and count statistics may all be null.
 */
package com.quavonex.edu.questionbank.network.model

import com.google.gson.annotations.SerializedName

data class HomeworkQuestionResult(
    @SerializedName("questions")
    val list: List<QuestionData>,
    val goalScore: Double?,
    val recordDuration: Int?,
    val rightCount: Int?,
    val errorCount: Int?,
    val questionCount: Int?,
    val answeredCount: Int?,
    val correctRate: Double?
)
