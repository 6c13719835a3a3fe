/*
 * Tree adapter for BookCatalog nodes that routes each node to a registered provider by its item
 * type.
 */
package com.quavonex.teacher.ui.exam.filter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavonex.teacher.network.model.BookCatalog

class UnitAdapter : BaseNodeAdapter() {
    init {
        addItemProvider(RootChapterProvider())
        addItemProvider(ChapterProvider())
        addItemProvider(SectionProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        // Each node must be a BookCatalog, and the value it returns must equal a registered
        // provider's itemViewType.
        return (node as BookCatalog).getItemType()
    }
}
