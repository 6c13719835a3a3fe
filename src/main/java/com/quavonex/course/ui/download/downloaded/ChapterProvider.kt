/*
 * Binds chapter rows (view type 1) in the downloaded-course tree, indenting and colouring them by
 * depth and showing the expanded state through the title's selected flag.
 */
package com.quavonex.course.ui.download.downloaded

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.course.R
import com.quavonex.course.network.model.CatalogNode

class ChapterProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_downloaded_course_chapter

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as CatalogNode

        if (item.level <= 1) {
            helper.itemView.setPadding(0, 0, 0, 0)
            helper.itemView.setBackgroundColor(Color.parseColor("#F6F8FB"))
        } else {
            // Deeper chapters are indented 16dp per level past the first, so level 3 gets 32dp;
            // level 1 and below get no indent and a grey fill.
            helper.itemView.setPadding(SizeUtils.dp2px(16f * (item.level - 1)), 0, 0, 0)
            helper.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        helper.getViewOrNull<TextView>(R.id.item_downloaded_course_chapter_name)?.apply {
            isSelected = item.isExpanded
            text = item.title
        }
    }

    /**
     * The payload overload only refreshes the selected flag, so an expand or collapse updates the
     * title state without rebinding padding, colour or text.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        item as CatalogNode
        helper.getViewOrNull<TextView>(R.id.item_downloaded_course_chapter_name)?.apply {
            isSelected = item.isExpanded
        }
    }
}
