/*
 * Shows each ExamFilter row with its name and the names of its selected tags joined by "、", and
 * reports taps on that selected-tag text as child clicks.
 */
package com.quavonex.teacher.ui.exam.filter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.ExamFilter

class FilterAdapter : BaseQuickAdapter<ExamFilter, BaseViewHolder>(R.layout.item_exam_filter) {
    init {
        // Registering the id makes the adapter's child-click listener fire for this view.
        addChildClickViewIds(R.id.item_selected_tag)
    }
    override fun convert(holder: BaseViewHolder, item: ExamFilter) {
        holder.setText(R.id.item_filter_name, item.name)
            .setText(R.id.item_selected_tag, item.tagList.filter {
                it.isSelected
            }.joinToString("、") {
                it.name
            })
    }

}
