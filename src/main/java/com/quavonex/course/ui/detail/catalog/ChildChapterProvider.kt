/*
 * Renders nested chapter rows as view type 2, distinct from ChapterProvider's 1, filling only the
 * title through the same title view id that chapter rows use.
 */
package com.quavonex.course.ui.detail.catalog

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.course.R

class ChildChapterProvider : BaseNodeProvider() {
    override val itemViewType: Int get() {
        return 2
    }

    override val layoutId: Int get() {
        return R.layout.item_catalog_child_chapter
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The item must be a CourseCatalog; any other node type fails this cast.
        val node = item as CourseCatalog
        helper.setText(R.id.item_catalog_chapter_title, node.title)
    }

}
