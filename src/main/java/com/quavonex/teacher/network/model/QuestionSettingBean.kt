/*
 * A question type with its difficulty breakdown and totals for question count and score.
 */
package com.quavonex.teacher.network.model

data class QuestionSettingBean(val typeId: Int, val typeName: String?, val degreeList: List<QuestionDegreeBean>?,
                               val totalCount: Int, val totalScore: Int)
