/*
 * Binds subject rows in a quick-adapter list, showing each name and mirroring its selected flag on
 * the row's text view.
 */
package com.quavonex.common.ui.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.R
import com.quavonex.common.network.model.SubjectItem

class SubjectAdapter :
    BaseQuickAdapter<SubjectItem, BaseViewHolder>(R.layout.item_subject) {

    override fun convert(holder: BaseViewHolder, item: SubjectItem) {
        // getViewOrNull makes the binding skip a layout that lacks this id instead of throwing.
        holder.getViewOrNull<TextView>(R.id.item_subject_name)?.run {
            text = item.name
            isSelected = item.isSelected
        }
    }
}
