/*
 * Shows each exam record's name with either a publish button or a selection checker, depending on
 * a single manage flag shared by all rows. Taps on either view reach the adapter's child-click
 * listener.
 */
package com.quavonex.teacher.ui.exam.records

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.ExamRecordsItem

internal class Adapter : BaseQuickAdapter<ExamRecordsItem, BaseViewHolder>(R.layout.item_teacher_exam_records) {
    private var isManage = false

    init {
        addChildClickViewIds(R.id.item_publish)
        addChildClickViewIds(R.id.item_checker)
    }

    fun setManage(isManage: Boolean) {
        this.isManage = isManage
        // Rebinds every row, so each visible item picks up the new flag.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ExamRecordsItem) {
        holder.setText(R.id.item_name, item.name)
            .setVisible(R.id.item_publish, !isManage)
            .setVisible(R.id.item_checker, isManage)
        holder.getViewOrNull<View>(R.id.item_checker)?.isSelected = item.isSelected
    }
}
