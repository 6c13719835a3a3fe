/*
 * Expandable list adapter for collected practice items, drawing root chapters, chapters and
 * sections through three registered item providers.
 */
package com.quavonex.course.ui.collection.practice

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavonex.course.network.model.PracticeCatalog
import com.quavonex.course.ui.detail.practice.ChapterProvider
import com.quavonex.course.ui.detail.practice.RootChapterProvider

class CollectedPracticeAdapter : BaseNodeAdapter() {

    init {
        addItemProvider(RootChapterProvider())
        addItemProvider(ChapterProvider())
        addItemProvider(SectionProvider())
    }

    /**
     * Every node must be a PracticeCatalog, and its itemType selects which registered provider
     * draws the row.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val catalog = (data[position] as PracticeCatalog)
        return catalog.itemType
    }
}
