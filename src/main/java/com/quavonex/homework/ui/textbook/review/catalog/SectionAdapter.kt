/*
 * Binds each HomeworkCatalog row into item_homework_unit_section: it shows the section name and,
 * for each of the type codes 1 to 6, shows or hides that code's block. A block is shown only when
 * homeworkTypeList contains its code. Inside a shown block, finishedTypeList decides whether the
 * clickable button or its finished marker is visible. The six buttons are registered as child
 * click targets, so taps go to whatever child click listener the owner of the adapter sets, not to
 * this class.
 */
package com.quavonex.homework.ui.textbook.review.catalog

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.homework.R
import com.quavonex.homework.network.HomeworkCatalog

internal class SectionAdapter : BaseQuickAdapter<HomeworkCatalog, BaseViewHolder>(R.layout.item_homework_unit_section) {

    /**
     * Registering these ids makes the base adapter report taps on these views to the child click
     * listener, together with the row position. An unregistered child view gets no such callback.
     */
    init {
        addChildClickViewIds(R.id.item_paraphrase)
        addChildClickViewIds(R.id.item_pronunciation)
        addChildClickViewIds(R.id.item_play_chapter)
        addChildClickViewIds(R.id.item_read_sentence)
        addChildClickViewIds(R.id.item_read_paragraph)
        addChildClickViewIds(R.id.item_read_chapter)
    }

    /**
     * Every block is set in both branches because holders are recycled: a holder that showed code
     * 3 for an earlier row would otherwise keep that block visible. Example: with homeworkTypeList
     * [1, 3] and finishedTypeList [3], block 1 shows item_paraphrase, block 3 shows only
     * item_play_chapter_finished, and the other four layouts are GONE.
     */
    override fun convert(holder: BaseViewHolder, item: HomeworkCatalog) {
        holder.setText(R.id.item_section_name, item.name)
        // The ?. call skips the outer layout without error if this item layout has no such view.
        // The following setVisible calls switch between VISIBLE and INVISIBLE, so the hidden one
        // of the button and its marker still keeps its space.
        if (item.homeworkTypeList.contains(1)) {
            holder.getViewOrNull<View>(R.id.paraphrase_layout)?.setVisibility(View.VISIBLE)
            holder.setVisible(R.id.item_paraphrase, !item.finishedTypeList.contains(1))
                .setVisible(R.id.item_paraphrase_finished, item.finishedTypeList.contains(1))
        } else {
            holder.getViewOrNull<View>(R.id.paraphrase_layout)?.setVisibility(View.GONE)
        }
        if (item.homeworkTypeList.contains(2)) {
            holder.getViewOrNull<View>(R.id.pronunciation_layout)?.setVisibility(View.VISIBLE)
            holder.setVisible(R.id.item_pronunciation, !item.finishedTypeList.contains(2))
                .setVisible(R.id.item_pronunciation_finished, item.finishedTypeList.contains(2))
        } else {
            holder.getViewOrNull<View>(R.id.pronunciation_layout)?.setVisibility(View.GONE)
        }
        if (item.homeworkTypeList.contains(3)) {
            holder.getViewOrNull<View>(R.id.play_chapter_layout)?.setVisibility(View.VISIBLE)
            holder.setVisible(R.id.item_play_chapter, !item.finishedTypeList.contains(3))
                .setVisible(R.id.item_play_chapter_finished, item.finishedTypeList.contains(3))
        } else {
            holder.getViewOrNull<View>(R.id.play_chapter_layout)?.setVisibility(View.GONE)
        }
        if (item.homeworkTypeList.contains(4)) {
            holder.getViewOrNull<View>(R.id.read_sentence_layout)?.setVisibility(View.VISIBLE)
            holder.setVisible(R.id.item_read_sentence, !item.finishedTypeList.contains(4))
                .setVisible(R.id.item_read_sentence_finished, item.finishedTypeList.contains(4))
        } else {
            holder.getViewOrNull<View>(R.id.read_sentence_layout)?.setVisibility(View.GONE)
        }
        if (item.homeworkTypeList.contains(5)) {
            holder.getViewOrNull<View>(R.id.read_paragraph_layout)?.setVisibility(View.VISIBLE)
            holder.setVisible(R.id.item_read_paragraph, !item.finishedTypeList.contains(5))
                .setVisible(R.id.item_read_paragraph_finished, item.finishedTypeList.contains(5))
        } else {
            holder.getViewOrNull<View>(R.id.read_paragraph_layout)?.setVisibility(View.GONE)
        }
        if (item.homeworkTypeList.contains(6)) {
            holder.getViewOrNull<View>(R.id.read_chapter_layout)?.setVisibility(View.VISIBLE)
            holder.setVisible(R.id.item_read_chapter, !item.finishedTypeList.contains(6))
                .setVisible(R.id.item_read_chapter_finished, item.finishedTypeList.contains(6))
        } else {
            holder.getViewOrNull<View>(R.id.read_chapter_layout)?.setVisibility(View.GONE)
        }
    }
}
