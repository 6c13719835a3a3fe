/*
 * Binds each picker item to a list row, showing its name and mirroring its selection as the text
 * view's selected state.
 */
package com.quavonex.main.ui.mine.information

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.ui.dialog.PickerItem
import com.quavonex.main.R

internal class Adapter : BaseQuickAdapter<PickerItem, BaseViewHolder>(R.layout.item_profile_school) {
    override fun convert(holder: BaseViewHolder, item: PickerItem) {
        // Binding is skipped if the row lacks this view.
        holder.getViewOrNull<TextView>(R.id.item_name)?.apply {
            text = item.name
            isSelected = item.isSelected
        }
    }
}
