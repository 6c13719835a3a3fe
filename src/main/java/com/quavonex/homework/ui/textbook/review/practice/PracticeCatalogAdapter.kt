/*
 * Shows a practice catalogue as an expandable tree whose nodes are PracticeCatalog items. Each
 * node's itemType chooses one of three registered providers. The chapter provider below draws
 * inner chapters with an icon whose selected state follows expansion.
 */
package com.quavonex.homework.ui.textbook.review.practice

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.homework.R
import com.quavonex.homework.network.PracticeCatalog

class PracticeCatalogAdapter : BaseNodeAdapter() {

    init {
        addItemProvider(PracticeRootChapterProvider())
        addItemProvider(PracticeChapterProvider())
        addItemProvider(PracticeSectionProvider())
        // The section's action button opens the practice.
        addChildClickViewIds(R.id.item_action)
    }

    /**
     * The item's own type selects the provider: 1 root chapter, 2 chapter, 3 section.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // The cast throws if a node that is not a PracticeCatalog is in the data.
        return (data[position] as PracticeCatalog).itemType
    }
}

/**
 * Renders inner chapter rows (view type 2).
 */
class PracticeChapterProvider : BaseNodeProvider() {
    override val itemViewType: Int get() = 2
    override val layoutId: Int get() = R.layout.item_review_practice_homework_chapter
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as PracticeCatalog
        // The icon is selected while the chapter is expanded, so the layout's state list can show
        // an open or closed icon.
        helper.getView<android.view.View>(R.id.item_catalog_chapter_icon).isSelected = entity.isExpanded
        helper.setText(R.id.item_catalog_chapter_title, entity.name)
    }
}
