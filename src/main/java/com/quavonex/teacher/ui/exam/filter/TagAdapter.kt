/*
 * Renders each ExamFilterTag as a text item whose selected state and bold typeface both follow
 * item.isSelected. The adapter only reads the flag, so callers change it and refresh the row.
 */
package com.quavonex.teacher.ui.exam.filter

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.ExamFilterTag

class TagAdapter : BaseQuickAdapter<ExamFilterTag, BaseViewHolder>(R.layout.item_exam_filter_tag) {

    override fun convert(holder: BaseViewHolder, item: ExamFilterTag) {
        // If the layout has no item_name view, the row is left unbound.
        holder.getViewOrNull<TextView>(R.id.item_name)?.apply {
            text = item.name
            isSelected = item.isSelected
            typeface = if (item.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

}
