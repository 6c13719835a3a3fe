/*
 * Binds each ClassGroup to one row of item_class_group, showing its name and passing isSelected to
 * the text view's selected state so the layout can style the chosen group.
 */
package com.quavonex.teacher.ui.homework.publish

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.ClassGroup

class GroupAdapter : BaseQuickAdapter<ClassGroup, BaseViewHolder>(R.layout.item_class_group) {
    override fun convert(holder: BaseViewHolder, item: ClassGroup) {
        holder.getViewOrNull<TextView>(R.id.item_group_name)?.apply {
            text = item.name
            isSelected = item.isSelected
        }

    }
}
