/*
 * Shows each exam paper's name in an item_history_exam row, with a null name shown as empty text.
 */
package com.quavonex.main.ui.test

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.ExamPaperItem

internal class HistoryExamAdapter :
    BaseQuickAdapter<ExamPaperItem, BaseViewHolder>(R.layout.item_history_exam) {
    override fun convert(holder: BaseViewHolder, item: ExamPaperItem) {
        holder.setText(R.id.item_exam_name, item.name ?: "")
    }
}
