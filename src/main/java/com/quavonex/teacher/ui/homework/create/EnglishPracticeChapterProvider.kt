/*
 * Binds a chapter row of type 2 in a collapsible practice catalog. It draws connector lines above
 * and below the row, hides the content marker and shows the expansion state on the spinner view.
 */
package com.quavonex.teacher.ui.homework.create

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.PracticeCatalog

class EnglishPracticeChapterProvider : BaseNodeProvider() {
    override val itemViewType: Int get() {
        return 2
    }

    override val layoutId: Int get() {
        return R.layout.item_homework_catalog_chapter
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val chapter = item as PracticeCatalog
        helper.setText(R.id.item_chapter_name, chapter.name ?: "")
            .setVisible(R.id.top_line, helper.absoluteAdapterPosition > 0)
        helper.getViewOrNull<TextView>(R.id.item_has_content)?.visibility = View.GONE
        helper.getViewOrNull<View>(R.id.item_spinner)?.isSelected = chapter.isExpanded
        // The bottom line joins this row to the next one. It shows while the row is expanded or
        // when another row follows: with 5 rows, a collapsed row at position 4 gets none. With no
        // adapter the count is 0, so the line stays hidden.
        helper.setVisible(
            R.id.bottom_line,
            chapter.isExpanded || helper.absoluteAdapterPosition < (getAdapter()?.itemCount
                ?: 0) - 1
        )
    }
}
