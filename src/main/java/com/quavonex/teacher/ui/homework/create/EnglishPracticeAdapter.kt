/*
 * Tree adapter that shows PracticeCatalog nodes through a chapter provider and a section provider,
 * and reports taps on item_action as child clicks.
 */
package com.quavonex.teacher.ui.homework.create

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.PracticeCatalog

class EnglishPracticeAdapter : BaseNodeAdapter() {

    init {
        addChildClickViewIds(R.id.item_action)
        addItemProvider(EnglishPracticeChapterProvider())
        addItemProvider(EnglishPracticeSectionProvider())
    }

    /**
     * A node with itemType 3 keeps type 3, and every other node is shown as type 2. The cast fails
     * for nodes that are not PracticeCatalog.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when ((data[position] as PracticeCatalog).itemType) {
            3 -> 3
            else -> 2
        }
    }

}
