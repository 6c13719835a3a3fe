/*
 * Tracks how many questions of one type and difficulty are picked, clamping the count so it stays
 * between zero and totalCount.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName
import com.quavonex.teacher.network.model.QuestionDegreeBean

data class CombineQuestionType(
    val id: Int = 0,
    val name: String = "",
    val degree: QuestionDegreeBean? = null,
    var count: Int = 0,
    @SerializedName("questionCount") val totalCount: Int = 1,
    var score: Double? = null
) {

    var isSelected = false

    // 输入数量
    fun inputCount(number: Int) {
        // Assigns first, then clamps: -3 becomes 0, and 12 with a totalCount of 10 becomes 10.
        count = number
        if (number < 0) {
            count = 0
        }
        if (number > totalCount) {
            count = totalCount
        }
    }

    // 增加
    fun addCount() {
        count++
        if (count > totalCount) {
            // Clamped after the increment, so repeated taps at the limit leave count equal to
            // totalCount.
            count = totalCount
        }
    }

    // 减少
    fun subtractCount() {
        count--
        if (count < 0) {
            count = 0
        }
    }

    // 获取难易度名称
    fun getDifficulty(): String = degree?.degreeName ?: ""
}
