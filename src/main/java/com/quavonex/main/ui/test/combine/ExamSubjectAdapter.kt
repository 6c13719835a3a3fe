/*
 * Binds the flattened exam subjects to a sectioned list. The base section adapter picks the header
 * or row layout for each item. convertHeader writes the header title, and convert binds the name
 * and selected state of each row.
 */
package com.quavonex.main.ui.test.combine

import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.ExamSubject

class ExamSubjectAdapter : BaseSectionQuickAdapter<ExamSubject, com.chad.library.adapter.base.viewholder.BaseViewHolder>(
    R.layout.item_exam_subjext_header,
    R.layout.item_exam_project
) {
    override fun convert(holder: BaseViewHolder, item: ExamSubject) {
        val onlyItemView = holder.getViewOrNull<TextView>(R.id.item_project_name)
            ?: return
        onlyItemView.text = item.name
        // The selected state lets state-based drawables and colors highlight chosen subjects.
        onlyItemView.isSelected = item.isSelected
    }

    override fun convertHeader(helper: BaseViewHolder, item: ExamSubject) {
        helper.setText(R.id.header, item.name)
    }
}
