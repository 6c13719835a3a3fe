package com.quavonex.teacher.network.model

/**
 * 小组信息列表
 */
data class ClassGroupListResult(
    val list:List<ClassGroup>?
)
