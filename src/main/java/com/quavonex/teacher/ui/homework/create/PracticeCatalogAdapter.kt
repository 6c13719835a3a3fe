/*
 * Node adapter for the practice catalog that picks the root-chapter (1), chapter (2) or section
 * (3) provider by each PracticeCatalog's itemType.
 */
package com.quavonex.teacher.ui.homework.create

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.PracticeCatalog

class PracticeCatalogAdapter : BaseNodeAdapter(null) {
    init {
        addChildClickViewIds(R.id.item_action)
        addItemProvider(PracticeRootChapterProvider())
        addItemProvider(PracticeChapterProvider())
        addItemProvider(PracticeSectionProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Every node in data must be a PracticeCatalog, or this cast throws.
        return (data[position] as PracticeCatalog).itemType
    }
}
