/*
 * Subject entry for a sectioned adapter list, with mutable selection state.
 */
package com.quavonex.main.network.model

import com.chad.library.adapter.base.entity.SectionEntity

data class ExamSubject(
    val name: String = "",
    val id: Int = 0,
    val parentId: Int = 0,
    var isSelected: Boolean = false
) : SectionEntity {
    /**
     * A parentId of 0, which is the default, marks a section header.
     */
    override val isHeader: Boolean get() = parentId == 0
}
