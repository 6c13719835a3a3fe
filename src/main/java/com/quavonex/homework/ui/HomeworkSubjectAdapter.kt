/*
 * Binds each HomeworkSubject to item_homework_subject, showing its name and copying isSelected
 * into the TextView's selected state.
 */
package com.quavonex.homework.ui

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.homework.R
import com.quavonex.homework.network.HomeworkSubject

class HomeworkSubjectAdapter : BaseQuickAdapter<HomeworkSubject, BaseViewHolder>(
    R.layout.item_homework_subject
) {
    override fun convert(holder: BaseViewHolder, item: HomeworkSubject) {

        // getViewOrNull skips binding when the layout has no such view.
        holder.getViewOrNull<TextView>(R.id.item_subject_name)?.apply {
            text = item.name
            isSelected = item.isSelected
        }
    }
}
