package com.quavonex.teacher.network.model

import kotlin.collections.ArrayList

/**
 * 考试筛选
 */
data class ExamFilter(
    val name: String,
    val tagList: List<ExamFilterTag> = emptyList(),
    //选中的标签，允许空，可多选
    val selectedIds: ArrayList<Int> = arrayListOf()
)
