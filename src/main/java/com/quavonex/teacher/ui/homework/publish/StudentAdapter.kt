/*
 * Binds each GroupStudent to the name TextView of a list row, copying the student's selected and
 * enabled flags onto that view and choosing its typeface from both flags together.
 */
package com.quavonex.teacher.ui.homework.publish

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.GroupStudent

class StudentAdapter :
    BaseQuickAdapter<GroupStudent, BaseViewHolder>(R.layout.item_homework_student) {

    override fun convert(holder: BaseViewHolder, item: GroupStudent) {
        // getViewOrNull yields null when the row layout has no item_name view, and then nothing in
        // the row is bound.
        holder.getViewOrNull<TextView>(R.id.item_name)?.let { view ->
            view.text = item.name
            view.isSelected = item.isSelected
            view.isEnabled = item.isEnable
            // Bold only when both flags hold; a selected but disabled student is drawn in the
            // default weight.
            view.typeface =
                if (item.isEnable && item.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

}
