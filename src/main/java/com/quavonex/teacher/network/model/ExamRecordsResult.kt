/*
 * Exam records split into unpublished and published lists, either of which may be null.
 */
package com.quavonex.teacher.network.model

data class ExamRecordsResult(
    val notPush: List<ExamRecordsItem>?,
    val published: List<ExamRecordsItem>?
)
