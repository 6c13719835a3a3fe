/*
 * Binds each GroupStudentInfo to a row showing the name, the completion state, a review button and
 * a check view. Taps on the review and check views are registered as child clicks for the host's
 * listener.
 */
package com.quavonex.teacher.ui.exam.publish

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.GroupStudentInfo

class ExamStudentAdapter : BaseQuickAdapter<GroupStudentInfo, BaseViewHolder>(R.layout.item_teacher_exam_student_state, null) {
    init {
        addChildClickViewIds(R.id.item_review_state)
        addChildClickViewIds(R.id.item_check)
    }

    override fun convert(holder: BaseViewHolder, item: GroupStudentInfo) {
        holder.setText(R.id.item_name, item.name)

        holder.getViewOrNull<TextView>(R.id.item_state)?.let { text ->
            text.isSelected = item.isFinished
            text.text = if (item.isFinished) "已完成" else "未完成"
            text.setTypeface(if (item.isFinished) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        }
        holder.getViewOrNull<TextView>(R.id.item_review_state)?.let { text ->
            text.text = if (item.reviewed) "已批阅" else "批阅"
            // Marking is possible only for finished, unreviewed students: finished true and
            // reviewed false enables "批阅", while reviewed true shows a disabled, selected "已批阅".
            text.isEnabled = item.isFinished && !item.reviewed
            text.isSelected = item.reviewed
        }
        holder.getViewOrNull<TextView>(R.id.item_check)?.let {
            // INVISIBLE rather than GONE keeps the check view's space, so row layouts stay aligned
            // before review.
            it.visibility = if (!item.reviewed) View.INVISIBLE else View.VISIBLE
        }
    }
}
