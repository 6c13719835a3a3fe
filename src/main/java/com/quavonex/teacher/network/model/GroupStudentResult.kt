package com.quavonex.teacher.network.model

/**
 * 小组中的全部学生
 */
data class GroupStudentResult(
    val list: List<ItemBean>?
)
