/*
 * Shows HomeworkCatalog nodes as an expandable tree using a chapter provider and a review section
 * provider, routing each row by the node's own itemType.
 */
package com.quavonex.teacher.ui.homework.review

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavonex.teacher.network.model.HomeworkCatalog
import com.quavonex.teacher.ui.homework.create.ChapterProvider

internal class ReviewAdapter : BaseNodeAdapter() {

    init {
        addItemProvider(ChapterProvider())
        addItemProvider(ReviewSectionProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return (data[position] as HomeworkCatalog).itemType
    }
}
