/*
 * Section adapter for the filter sheet. Header entries use the header layout and show only their
 * name, while option entries use the item layout and reflect their selection state.
 */
package com.quavonex.store.ui

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.store.R
import com.quavonex.store.network.model.StoreFilter

class StoreFilterAdapter : BaseSectionQuickAdapter<StoreFilter, BaseViewHolder>(R.layout.item_store_filter_header, R.layout.item_store_filter) {

    override fun convert(holder: BaseViewHolder, item: StoreFilter) {
        holder.getViewOrNull<TextView>(R.id.item_project_name)?.apply {
            text = item.name
            // This selected state is what the sheet toggles on tap before rebinding the row with
            // notifyItemChanged.
            isSelected = item.isSelected
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: StoreFilter) {
        helper.setText(R.id.header, item.name)
    }
}
