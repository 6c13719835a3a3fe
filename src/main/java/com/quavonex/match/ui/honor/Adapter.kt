/*
 * Binds each HonorItem into an item_honor_list row, showing its theme (blank when null) and its
 * getDesc() text.
 */
package com.quavonex.match.ui.honor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.match.R
import com.quavonex.match.network.model.HonorItem

class Adapter : BaseQuickAdapter<HonorItem, BaseViewHolder>(R.layout.item_honor_list) {

    override fun convert(holder: BaseViewHolder, item: HonorItem) {
        holder.setText(R.id.item_name, item.theme ?: "")
            .setText(R.id.item_desc, item.getDesc())
    }
}
