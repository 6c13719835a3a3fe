/*
 * Pairs an optional question tag with filter tags, naming it empty when absent.
 */
package com.quavonex.teacher.network.model

/**
 * 科目-筛选
 */
data class SubjectFilterBean(val questionTag: QuestionTagBean?, val child: List<ExamFilterTag>?) {

    fun getName(): String {
        return questionTag?.name ?: ""
    }
}
