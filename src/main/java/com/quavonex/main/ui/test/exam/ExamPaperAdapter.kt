/*
 * Binds each exam paper's name into a list row and reports taps on its practice button as child
 * clicks.
 */
package com.quavonex.main.ui.test.exam

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.ExamPaperItem

class ExamPaperAdapter : BaseQuickAdapter<ExamPaperItem, BaseViewHolder>(R.layout.item_history_exam_paper) {
    init {
        // Without this registration, the activity's child-click listener would never fire.
        addChildClickViewIds(R.id.item_practice)
    }
    override fun convert(holder: BaseViewHolder, item: ExamPaperItem) {
        holder.setText(R.id.item_exam_name, item.name ?: "")
    }
}
