/*
 * Binds one homework catalog section row in a node-based list, handled by the adapter under view
 * type 3. The row gets an extra top margin only when the row just above it is a root catalog. It
 * shows either the words layout or the reading layout, depending on isWords. Six homework-type
 * option views are marked selected according to the numeric codes in homeworkTypeList.
 */
package com.quavonex.teacher.ui.homework.review

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateMargins

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.HomeworkCatalog

class ReviewSectionProvider : BaseNodeProvider() {
    /**
     * The node adapter routes items to this provider by matching this view type value.
     */
    override val itemViewType: Int = 3
    override val layoutId: Int = R.layout.item_homework_catalog_section_review

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as HomeworkCatalog
        // Extra top spacing when the section directly follows a root catalog
        val paddingTop = if (helper.absoluteAdapterPosition > 0) {
            getAdapter()?.let {
                val preItem = it.getItem(helper.absoluteAdapterPosition - 1) as HomeworkCatalog
                if (preItem.isRoot) SizeUtils.dp2px(8f) else 0
            } ?: 0
        } else 0
        helper.getViewOrNull<View>(R.id.view)?.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The margin is written even when it is 0, because recycled holders would
                // otherwise keep an 8dp margin from an earlier binding.
                updateMargins(top = paddingTop)
                // Reassigning layoutParams makes the view request a new layout, so the updated
                // margin takes effect.
                it.layoutParams = this
            }
        }

        helper.setText(R.id.item_section_name, data.name ?: "")
            .setGone(R.id.words_layout, !data.isWords)
            .setGone(R.id.reading_layout, data.isWords)
        // Each option view maps to a fixed code from 1 to 6 and is selected when that code is in
        // homeworkTypeList. For example, [1, 4] selects only paraphrase and read-sentence.
        helper.getViewOrNull<View>(R.id.item_paraphrase)?.apply {
            isSelected = 1 in data.homeworkTypeList

        }
        helper.getViewOrNull<View>(R.id.item_pronunciation)?.apply {
            isSelected = 2 in data.homeworkTypeList

        }
        helper.getViewOrNull<View>(R.id.item_play_chapter)?.apply {
            isSelected = 3 in data.homeworkTypeList

        }
        helper.getViewOrNull<View>(R.id.item_read_sentence)?.apply {
            isSelected = 4 in data.homeworkTypeList
        }
        helper.getViewOrNull<View>(R.id.item_read_paragraph)?.apply {
            isSelected = 5 in data.homeworkTypeList
        }
        helper.getViewOrNull<View>(R.id.item_read_chapter)?.apply {
            isSelected = 6 in data.homeworkTypeList
        }
    }

}
