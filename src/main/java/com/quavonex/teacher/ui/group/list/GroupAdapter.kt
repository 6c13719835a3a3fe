/*
 * Binds each ClassGroup to a row showing its name and time, with edit, review and delete buttons.
 */
package com.quavonex.teacher.ui.group.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.ClassGroup

class GroupAdapter :
    BaseQuickAdapter<ClassGroup, BaseViewHolder>(R.layout.item_class_group_records) {
    /**
     * Registering these ids sends taps on them to the adapter's child-click listener rather than
     * the item click.
     */
    init {
        addChildClickViewIds(R.id.item_edit)
        addChildClickViewIds(R.id.item_review)
        addChildClickViewIds(R.id.item_delete)
    }

    override fun convert(holder: BaseViewHolder, item: ClassGroup) {
        holder.setText(R.id.item_group_name, item.name)
            .setText(R.id.item_time, item.getTime())
    }
}
