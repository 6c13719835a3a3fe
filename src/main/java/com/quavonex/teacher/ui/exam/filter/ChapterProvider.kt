/*
 * Draws BookCatalog rows for a node-tree adapter under view type 1. Each row is indented by its
 * level, and the icon is marked selected while the node is expanded.
 */
package com.quavonex.teacher.ui.exam.filter

import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.BookCatalog

class ChapterProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.item_book_chapter

    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as BookCatalog
        // Indents 16dp per level below 1: level 1 gets 0dp and level 3 gets 32dp.
        helper.itemView.setPadding(SizeUtils.dp2px(16f * (node.level - 1)), 0, 0, 0)
        val view = helper.getView<View>(R.id.item_book_chapter_icon)
        view.isSelected = node.isExpanded
        helper.setText(R.id.item_book_chapter_title, node.name)
    }
}
