/*
 * Renders top-level chapter rows of the catalog tree as view type 1, showing the title, a lesson
 * count built from courseCount, and an icon whose selected state follows isExpanded.
 */
package com.quavonex.course.ui.detail.catalog

import android.view.View

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.course.R

class ChapterProvider : BaseNodeProvider() {
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.item_catalog_chapter
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as CourseCatalog
        // For root chapters, findChild leaves isExpanded false, so the icon starts unselected.
        helper.getView<View>(R.id.item_catalog_chapter_icon).isSelected = node.isExpanded
        helper.setText(R.id.item_catalog_chapter_title, node.title)
            .setText(R.id.item_catalog_chapter_node_count, StringUtil.format("共%d节课", node.courseCount))
    }

}
