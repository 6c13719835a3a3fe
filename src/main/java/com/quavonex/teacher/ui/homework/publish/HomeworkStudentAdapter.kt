/*
 * Binds each GroupStudentInfo to a row showing the student's name and a finished or unfinished
 * label; finished rows show the label in bold and marked as selected.
 */
package com.quavonex.teacher.ui.homework.publish

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.GroupStudentInfo

class HomeworkStudentAdapter : BaseQuickAdapter<GroupStudentInfo, BaseViewHolder>(
    R.layout.item_homework_student_state
) {

    init {
        // Clicks on the item_check view go to the adapter's child-click listener instead of the
        // row click listener.
        addChildClickViewIds(R.id.item_check)
    }

    override fun convert(holder: BaseViewHolder, item: GroupStudentInfo) {
        holder.setText(R.id.item_name, item.name)
        holder.getViewOrNull<TextView>(R.id.item_state)?.apply {
            isSelected = item.isFinished
            text = if (item.isFinished) "已完成" else "未完成"
            typeface = if (item.isFinished) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }


    }
}
