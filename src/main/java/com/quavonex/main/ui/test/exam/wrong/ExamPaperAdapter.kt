/*
 * Binds each exam paper to a row showing its name, and registers the review view so its clicks
 * reach the activity's child-click listener.
 */
package com.quavonex.main.ui.test.exam.wrong

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.ExamPaperItem

class ExamPaperAdapter : BaseQuickAdapter<ExamPaperItem, BaseViewHolder>
    (R.layout.item_history_exam_paper_wrong) {

    init {
        addChildClickViewIds(R.id.item_review)
    }

    override fun convert(holder: BaseViewHolder, item: ExamPaperItem) {
        // A null name shows as an empty string.
        holder.setText(R.id.item_exam_name, item.name ?: "")
    }

}
