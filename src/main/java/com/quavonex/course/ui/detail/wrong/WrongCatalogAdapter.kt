/*
 * Shows the wrong-answer catalog tree with one provider per view type: 0 for root chapter, 1 for
 * chapter and 2 for section. getItemType reads itemType from each node, so every node must be a
 * PracticeCatalog.
 */
package com.quavonex.course.ui.detail.wrong

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavonex.course.network.model.PracticeCatalog

class WrongCatalogAdapter : BaseNodeAdapter() {

    init {
        addItemProvider(RootChapterProvider())
        addItemProvider(ChapterProvider())
        addItemProvider(SectionProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return (data[position] as PracticeCatalog).itemType
    }
}
