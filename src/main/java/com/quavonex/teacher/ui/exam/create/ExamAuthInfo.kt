/*
 * Turns the nullable exam fields into defaults: 0 remaining uses, 50 questions, and purchased only
 * when isBuy equals 1.
 */
package com.quavonex.teacher.ui.exam.create

data class ExamAuthInfo(
    val useCount: Int?,
    val questionCount: Int?,
    val isBuy: Int?
) {
    val remainCount: Int get() = useCount ?: 0
    val totalQuestionCount: Int get() = questionCount ?: 50
    val purchased: Boolean get() = isBuy == 1
}
