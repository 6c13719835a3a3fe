/*
 * Binds each PickerItem's name and selected flag to the item_name TextView of its row, so the
 * row's selected state can drive its look. Rows without that view are left unchanged.
 */
package com.quavonex.main.ui.mine.information

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.ui.dialog.PickerItem
import com.quavonex.main.R

internal class SchoolAdapter : BaseQuickAdapter<PickerItem, BaseViewHolder>(R.layout.item_profile_school) {
    override fun convert(holder: BaseViewHolder, item: PickerItem) {
        holder.getViewOrNull<TextView>(R.id.item_name).let {
            it?.text = item.name
            it?.isSelected = item.isSelected
        }

    }
}
