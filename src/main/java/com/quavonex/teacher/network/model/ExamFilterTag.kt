/*
 * Selectable exam filter tag; only isSelected can change after construction.
 */
package com.quavonex.teacher.network.model

data class ExamFilterTag(
    val id: Int = 0,
    val name: String = "",
    var isSelected: Boolean = false,
)
