/*
 * Binds a top-level chapter row in the course catalog tree by casting the node to CourseCatalog,
 * showing its expanded state on the icon, and showing its title and lesson count.
 */
package com.quavonex.course.ui.detail.catalog

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.course.R

class RootChapterProvider : BaseNodeProvider() {

    /**
     * View type 0 keeps this row apart from section rows, which use type 3.
     */
    override val itemViewType: Int get() {
        return 0
    }

    override val layoutId: Int get() {
        return R.layout.item_catalog_root_chapter
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Throws ClassCastException if a node of another type is routed to this provider.
        val courseCatalog = item as CourseCatalog
        // The icon's selected state tracks isExpanded, so the row must be rebound after each
        // expand or collapse.
        helper.getView<View>(R.id.item_catalog_chapter_icon).isSelected = courseCatalog.isExpanded
        // The count label formats courseCount, so 5 gives 共5节课.
        helper.setText(
            R.id.item_catalog_chapter_title, courseCatalog.title
        )
            .setText(
                R.id.item_catalog_chapter_node_count,
                StringUtil.format("共%d节课", courseCatalog.courseCount)
            )
    }

}
