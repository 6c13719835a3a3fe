package com.quavonex.teacher.network.model

/**
 * 考试记录的已答题的学生列表
 */
data class ExamStudentResult(
    val workUsers: List<GroupStudentInfo>?
)
