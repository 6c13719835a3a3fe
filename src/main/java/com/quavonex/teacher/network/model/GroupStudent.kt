/*
 * Group member whose selection and enabled flags can change after creation.
 */
package com.quavonex.teacher.network.model

data class GroupStudent(
    val id: Int,
    //学生名称
    val name: String,
    var isSelected: Boolean = false,
    var isEnable: Boolean = true
)
