/*
 * Binds a homework catalog section of type 3. It offsets the row when it follows a root node and
 * shows either the words or the reading button group. Each button is marked selected when its type
 * code is in homeworkTypeList.
 */
package com.quavonex.teacher.ui.homework.create

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.HomeworkCatalog

class SectionProvider : BaseNodeProvider() {
    /**
     * Registers the six button ids as clickable children for this provider's rows; they match the
     * ids HomeworkCatalogAdapter registers.
     */
    init {
        addChildClickViewIds(R.id.item_paraphrase)
        addChildClickViewIds(R.id.item_pronunciation)
        addChildClickViewIds(R.id.item_play_chapter)
        addChildClickViewIds(R.id.item_read_sentence)
        addChildClickViewIds(R.id.item_read_paragraph)
        addChildClickViewIds(R.id.item_read_chapter)
    }

    override val itemViewType: Int get() {
        return 3
    }

    override val layoutId: Int get() {
        return R.layout.item_homework_catalog_section
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val section = item as HomeworkCatalog
        // The top margin goes on the inner view rather than on the row: 8dp when the previous item
        // isRoot, else 0. The first row and rows after other sections therefore sit flush.
        val t = if (helper.absoluteAdapterPosition <= 0) {
            0
        } else {
            if (getAdapter() != null && (getAdapter()?.getItem(helper.absoluteAdapterPosition - 1) as HomeworkCatalog).isRoot) SizeUtils.dp2px(8f) else 0
        }
        helper.getViewOrNull<View>(R.id.view)?.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.setMargins(lp.leftMargin, t, lp.rightMargin, lp.bottomMargin)
            it.layoutParams = lp
        }
        // isWords picks exactly one of two groups: words_layout when true and reading_layout when
        // false. Both use setGone, so the hidden group takes no space.
        helper.setText(R.id.item_section_name, section.name ?: "").setGone(
            R.id.words_layout,
            !section.isWords
        ).setGone(R.id.reading_layout, section.isWords)
        // Codes 1 to 6 map in order to the six buttons; codes outside that range select none.
        helper.getViewOrNull<View>(R.id.item_paraphrase)?.isSelected =
            section.homeworkTypeList.contains(1)
        helper.getViewOrNull<View>(R.id.item_pronunciation)?.isSelected =
            section.homeworkTypeList.contains(2)
        helper.getViewOrNull<View>(R.id.item_play_chapter)?.isSelected =
            section.homeworkTypeList.contains(3)
        helper.getViewOrNull<View>(R.id.item_read_sentence)?.isSelected =
            section.homeworkTypeList.contains(4)
        helper.getViewOrNull<View>(R.id.item_read_paragraph)?.isSelected =
            section.homeworkTypeList.contains(5)
        helper.getViewOrNull<View>(R.id.item_read_chapter)?.isSelected =
            section.homeworkTypeList.contains(6)
    }
}
