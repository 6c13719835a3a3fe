package com.quavonex.homework.ui.report

/**
 * Score and duration are kept as display strings, while the three counts are plain integers.
 */
data class ReportInfo(
    val accuracy: Double,//正确率
    val score: String,//得分
    val duration: String,//用时
    val correctCount: Int,//正确数量
    val incorrectCount: Int,//错误数量
    val unansweredCount: Int//未完成数量
)
