/*
 * Node adapter for a practice catalog that passes each node's own `itemType` through as its view
 * type. It registers the root chapter, chapter and check section providers, so each level of the
 * catalog tree is drawn by its own provider.
 */
package com.quavonex.teacher.ui.homework.check

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavonex.teacher.network.model.PracticeCatalog
import com.quavonex.teacher.ui.homework.create.PracticeChapterProvider
import com.quavonex.teacher.ui.homework.create.PracticeRootChapterProvider

class PracticeCatalogAdapter : BaseNodeAdapter() {
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // The cast throws if a node is not a `PracticeCatalog`.
        val catalog = data[position] as PracticeCatalog
        // The type is returned unchanged, unlike `EnglishPracticeAdapter`, which folds every
        // non-section type into 1.
        return catalog.itemType
    }

    init {
        addItemProvider(PracticeRootChapterProvider())
        addItemProvider(PracticeChapterProvider())
        addItemProvider(CheckPracticeSectionProvider())
    }
}
