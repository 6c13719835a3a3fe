/*
 * Holds one question's answer-card entry, with optional parent fields; isCorrect is true only when
 * result equals 1.
 */
package com.quavonex.edu.questionbank.network.model

import java.io.Serializable

data class AnswerCard(
    val questionId: Int,
    val parentId: Int?,
    val questionType : Int,
    val parentQuestionType: Int?,
    /**
     * 提交答案类型（1-正确）
     */
    val result: Int
) : Serializable {
    /**
     * 是否回答正确
     */
    val isCorrect: Boolean
        get() = result == 1
}
