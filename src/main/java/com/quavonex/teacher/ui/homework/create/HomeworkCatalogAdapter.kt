/*
 * Node adapter for the homework catalog. It registers ChapterProvider and SectionProvider and
 * sends each row to the provider whose itemViewType equals that HomeworkCatalog's itemType.
 */
package com.quavonex.teacher.ui.homework.create

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.HomeworkCatalog

class HomeworkCatalogAdapter : BaseNodeAdapter(null) {
    init {
        addItemProvider(ChapterProvider())
        addItemProvider(SectionProvider())
        // Registering these ids lets taps on the six type buttons reach the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.item_paraphrase)
        addChildClickViewIds(R.id.item_pronunciation)
        addChildClickViewIds(R.id.item_play_chapter)
        addChildClickViewIds(R.id.item_read_sentence)
        addChildClickViewIds(R.id.item_read_paragraph)
        addChildClickViewIds(R.id.item_read_chapter)
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return (data[position] as HomeworkCatalog).itemType
    }
}
