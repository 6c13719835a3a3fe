/*
 * Binds one `HomeworkCatalog` section row: its name, then six task rows keyed by codes 1 to 6. A
 * task row is shown only when `homeworkTypeList` contains its code. Inside a shown row, the
 * finished marker is visible only when `finishedTypeList` also contains that code. For example, a
 * type list of [1, 4] with a finished list of [4] shows the paraphrase and sentence rows, marks
 * only the sentence row as finished, and hides the other four rows.
 */
package com.quavonex.teacher.ui.homework.check

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.HomeworkCatalog

class SectionAdapter : BaseQuickAdapter<HomeworkCatalog, BaseViewHolder>(R.layout.item_teacher_homework_unit_section) {
    /**
     * Every branch sets visibility explicitly in both cases, because recycled holders keep the
     * state left by the previous item.
     */
    override fun convert(holder: BaseViewHolder, item: HomeworkCatalog) {
        holder.setText(R.id.item_section_name, item.name)
        if (item.homeworkTypeList.contains(1)) { // 释义
            // `getViewOrNull` lets a layout without this row be skipped silently instead of
            // failing.
            holder.getViewOrNull<View>(R.id.paraphrase_layout)?.setVisibility(View.VISIBLE)
            // `setVisible` hides the marker with INVISIBLE, so its space stays reserved in the
            // row.
            holder.setVisible(R.id.item_paraphrase_finished, item.finishedTypeList.contains(1))
        } else {
            // GONE removes the whole task row, so no empty space is left for a task the homework
            // does not include.
            holder.getViewOrNull<View>(R.id.paraphrase_layout)?.setVisibility(View.GONE)
        }
        if (item.homeworkTypeList.contains(2)) { // 发音
            holder.getViewOrNull<View>(R.id.pronunciation_layout)?.setVisibility(View.VISIBLE)
            holder.setVisible(R.id.item_pronunciation_finished, item.finishedTypeList.contains(2))
        } else {
            holder.getViewOrNull<View>(R.id.pronunciation_layout)?.setVisibility(View.GONE)
        }
        if (item.homeworkTypeList.contains(3)) { // 跟读课文录音
            holder.getViewOrNull<View>(R.id.play_chapter_layout)?.setVisibility(View.VISIBLE)
            holder.setVisible(R.id.item_play_chapter_finished, item.finishedTypeList.contains(3))
        } else {
            holder.getViewOrNull<View>(R.id.play_chapter_layout)?.setVisibility(View.GONE)
        }
        if (item.homeworkTypeList.contains(4)) { // 跟读句子
            holder.getViewOrNull<View>(R.id.read_sentence_layout)?.setVisibility(View.VISIBLE)
            holder.setVisible(R.id.item_read_sentence_finished, item.finishedTypeList.contains(4))
        } else {
            holder.getViewOrNull<View>(R.id.read_sentence_layout)?.setVisibility(View.GONE)
        }
        // Code 5 controls the paragraph row in the same way as the other codes.
        if (item.homeworkTypeList.contains(5)) {
            holder.getViewOrNull<View>(R.id.read_paragraph_layout)?.setVisibility(View.VISIBLE)
            holder.setVisible(R.id.item_read_paragraph_finished, item.finishedTypeList.contains(5))
        } else {
            holder.getViewOrNull<View>(R.id.read_paragraph_layout)?.setVisibility(View.GONE)
        }
        if (item.homeworkTypeList.contains(6)) { // 跟读课文
            holder.getViewOrNull<View>(R.id.read_chapter_layout)?.setVisibility(View.VISIBLE)
            holder.setVisible(R.id.item_read_chapter_finished, item.finishedTypeList.contains(6))
        } else {
            holder.getViewOrNull<View>(R.id.read_chapter_layout)?.setVisibility(View.GONE)
        }
    }
}
