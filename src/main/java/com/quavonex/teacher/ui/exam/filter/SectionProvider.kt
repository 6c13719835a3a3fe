/*
 * Binds BookCatalog section nodes in UnitAdapter's tree, indenting each row by its level. The icon
 * and title show the node's isSelected flag, and the title uses the theme color when selected.
 */
package com.quavonex.teacher.ui.exam.filter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.BookCatalog

class SectionProvider : BaseNodeProvider() {

    override val layoutId: Int = R.layout.item_book_section
    override val itemViewType: Int = 2

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as BookCatalog
        // Each level past the first adds 16dp, so level 1 gets 0dp and level 3 gets 32dp of left
        // padding.
        val padding = item.level.let {
            (it - 1) * 16f
        }.toInt()
        helper.itemView.setPadding(SizeUtils.dp2px(padding.toFloat()),0,0,0)
        helper.getView<View>(R.id.item_book_chapter_icon).isSelected = item.isSelected
        helper.getViewOrNull<TextView>(R.id.item_book_chapter_title)?.apply {
            isSelected = item.isSelected
            text = item.name
            // Selected titles use colorTheme and all others use primary_text_color, so reused rows
            // never keep a stale color.
            setTextColor(ContextCompat.getColor(this@SectionProvider.context,if (item.isSelected) R.color.colorTheme else R.color.primary_text_color))
        }
    }
}
