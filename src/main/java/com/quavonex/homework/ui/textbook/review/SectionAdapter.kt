/*
 * Binds each HomeworkCatalog to a section row with six exercise slots, types 1 to 6. A slot shows
 * only when its type is in homeworkTypeList, and then shows either its start button or its
 * finished marker, chosen by finishedTypeList. Taps on the start buttons go to the item-child
 * click listener set by the fragment, which maps each button id back to its type.
 */
package com.quavonex.homework.ui.textbook.review

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.homework.R
import com.quavonex.homework.network.HomeworkCatalog

internal class SectionAdapter :
    BaseQuickAdapter<HomeworkCatalog, BaseViewHolder>(R.layout.item_homework_unit_section) {

    /**
     * Each start button must be registered here, or its taps never reach
     * setOnItemChildClickListener.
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
     * Every slot sets its visibility in both branches because row views are recycled and would
     * otherwise keep an earlier section's state. Example: homeworkTypeList [1, 4] with
     * finishedTypeList [4] shows the paraphrase slot with its start button, the read-sentence slot
     * with its finished marker, and hides the other four slots.
     */
    override fun convert(holder: BaseViewHolder, item: HomeworkCatalog) {
        holder.setText(R.id.item_section_name, item.name)
        if (item.homeworkTypeList.contains(1)) {
            // The container is looked up with getViewOrNull, so a row layout without it is
            // skipped, while the button and marker ids are fetched directly.
            holder.getViewOrNull<View>(R.id.paraphrase_layout)?.visibility = View.VISIBLE
            // setVisible swaps between start button and finished marker without removing either
            // from the layout, so the slot keeps its size when the exercise is completed.
            holder.setVisible(R.id.item_paraphrase, !item.finishedTypeList.contains(1))
                .setVisible(R.id.item_paraphrase_finished, item.finishedTypeList.contains(1))
        } else {
            holder.getViewOrNull<View>(R.id.paraphrase_layout)?.visibility = View.GONE
        }

        if (item.homeworkTypeList.contains(2)) {
            holder.getViewOrNull<View>(R.id.pronunciation_layout)?.visibility = View.VISIBLE
            holder.setVisible(R.id.item_pronunciation, !item.finishedTypeList.contains(2))
                .setVisible(R.id.item_pronunciation_finished, item.finishedTypeList.contains(2))
        } else {
            holder.getViewOrNull<View>(R.id.pronunciation_layout)?.visibility = View.GONE
        }

        if (item.homeworkTypeList.contains(3)) {
            holder.getViewOrNull<View>(R.id.play_chapter_layout)?.visibility = View.VISIBLE
            holder.setVisible(R.id.item_play_chapter, !item.finishedTypeList.contains(3))
                .setVisible(R.id.item_play_chapter_finished, item.finishedTypeList.contains(3))
        } else {
            holder.getViewOrNull<View>(R.id.play_chapter_layout)?.visibility = View.GONE
        }

        if (item.homeworkTypeList.contains(4)) {
            holder.getViewOrNull<View>(R.id.read_sentence_layout)?.visibility = View.VISIBLE
            holder.setVisible(R.id.item_read_sentence, !item.finishedTypeList.contains(4))
                .setVisible(R.id.item_read_sentence_finished, item.finishedTypeList.contains(4))
        } else {
            holder.getViewOrNull<View>(R.id.read_sentence_layout)?.visibility = View.GONE
        }

        if (item.homeworkTypeList.contains(5)) {
            holder.getViewOrNull<View>(R.id.read_paragraph_layout)?.visibility = View.VISIBLE
            holder.setVisible(R.id.item_read_paragraph, !item.finishedTypeList.contains(5))
                .setVisible(R.id.item_read_paragraph_finished, item.finishedTypeList.contains(5))
        } else {
            holder.getViewOrNull<View>(R.id.read_paragraph_layout)?.visibility = View.GONE
        }

        if (item.homeworkTypeList.contains(6)) {
            holder.getViewOrNull<View>(R.id.read_chapter_layout)?.visibility = View.VISIBLE
            holder.setVisible(R.id.item_read_chapter, !item.finishedTypeList.contains(6))
                .setVisible(R.id.item_read_chapter_finished, item.finishedTypeList.contains(6))
        } else {
            holder.getViewOrNull<View>(R.id.read_chapter_layout)?.visibility = View.GONE
        }
    }
}
