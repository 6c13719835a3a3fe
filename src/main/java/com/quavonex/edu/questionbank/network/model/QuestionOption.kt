/*
 * Holds one choice's text plus mutable selected and correct-answer flags.
 */
package com.quavonex.edu.questionbank.network.model

/**
 * 选择题的一个选项
 */
data class QuestionOption(
    val content: String,
) {
    var isSelected = false  //是否选中
    var isRightAnswer = false  //是否正确答案
}
