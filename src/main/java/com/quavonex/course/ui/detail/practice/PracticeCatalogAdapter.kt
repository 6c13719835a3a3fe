/*
 * A tree adapter for the practice catalog that chooses each row's provider from that node's own
 * itemType, using the three providers registered in init.
 */
package com.quavonex.course.ui.detail.practice

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavonex.course.network.model.PracticeCatalog

class PracticeCatalogAdapter : BaseNodeAdapter() {

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Every node must be a PracticeCatalog, or this cast throws.
        return (data[position] as PracticeCatalog).itemType
    }

    init {
        addItemProvider(RootChapterProvider())
        addItemProvider(ChapterProvider())
        addItemProvider(SectionProvider())
    }
}
