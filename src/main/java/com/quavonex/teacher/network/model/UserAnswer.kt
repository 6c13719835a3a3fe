/*
 * Records a user's answer to one question, serializable, with question and sub-question positions
 * defaulting to 0.
 */
package com.quavonex.teacher.network.model

import java.io.Serializable

/**
 * 用户答案信息
 */
data class UserAnswer(
    /**
     * 问题ID
     */
    val questionId: Int,

    /**
     * 用户作答
     */
    val userAnswer: List<String>,

    /**
     * 3 正确
     */
    val result: Int,

    val userAnswerImg: List<String>?
) : Serializable {
    /**
     * 问题位置
     */
    var questionPosition = 0

    /**
     * 如果复合题 小题序号
     */
    var childQuestionPosition = 0

    /**
     * Only code 3 counts as correct; every other result is false.
     */
    fun isCorrect(): Boolean {
        return result == 3
    }
}
