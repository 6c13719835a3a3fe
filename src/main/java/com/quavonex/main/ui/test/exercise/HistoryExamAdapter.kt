/*
 * Shows each exam paper's name in an item_history_exam row with a divider below it.
 */
package com.quavonex.main.ui.test.exercise

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.ExamPaperItem

class HistoryExamAdapter : BaseQuickAdapter<ExamPaperItem, BaseViewHolder>(R.layout.item_history_exam) {

    override fun convert(holder: BaseViewHolder, item: ExamPaperItem) {
        // The divider (R.id.line) is hidden only on the last row, where adapterPosition equals
        // data.size - 1.
        holder.setText(R.id.item_exam_name, item.name ?: "")
            .setVisible(R.id.line, holder.adapterPosition < data.size - 1)
    }
}
