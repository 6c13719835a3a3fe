/*
 * Filter option for a sectioned list: entries with parentId 0 (the default) act as section
 * headers.
 */
package com.quavonex.store.network.model

import com.chad.library.adapter.base.entity.SectionEntity

data class StoreFilter(
        val id: Int,
        val name: String,
        val parentId:Int = 0,
        var isSelected: Boolean = false
) : SectionEntity {
    override val isHeader: Boolean
        get() = parentId == 0

}
