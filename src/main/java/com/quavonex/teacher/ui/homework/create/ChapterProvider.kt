/*
 * Binds one chapter row of a node-tree list from a HomeworkCatalog. It sets the row's name, picks
 * one of two status labels from hasContent and sets the spinner's selected state from isExpanded.
 * It also shows or hides the connector lines above and below the row based on its adapter
 * position.
 */
package com.quavonex.teacher.ui.homework.create

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.HomeworkCatalog

class ChapterProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_homework_catalog_chapter

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Any node routed to view type 1 must be a HomeworkCatalog, or this cast throws.
        val catalog = item as HomeworkCatalog
        helper.setText(R.id.item_chapter_name, catalog.name ?: "")
            .setVisible(R.id.top_line, helper.absoluteAdapterPosition > 0)

        helper.getViewOrNull<TextView>(R.id.item_has_content)?.let {
            it.isSelected = catalog.hasContent
            it.text = if (catalog.hasContent) "已布置" else "未布置"
        }
        helper.getViewOrNull<View>(R.id.item_spinner)?.let {
            it.isSelected = catalog.isExpanded
        }

        // The bottom line is hidden only for a collapsed chapter in the last row
        val hasNext = catalog.isExpanded
                || helper.absoluteAdapterPosition < (getAdapter()?.itemCount ?: 0) - 1
        // With 5 items, a collapsed chapter at position 4 gives 4 < 4, which is false, so its line
        // hides; at position 3 it shows; with no adapter the count is 0 and only expanded chapters
        // show it.
        helper.setVisible(R.id.bottom_line, hasNext)
    }
}
