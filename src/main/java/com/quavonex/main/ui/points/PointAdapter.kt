/*
 * Binds each point record to an item_my_points row, setting its name, time and amount text and
 * colouring the amount with the record's own colour; LoadMoreModule adds the library's load-more
 * support for paging.
 */
package com.quavonex.main.ui.points

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.PointItem

class PointAdapter : BaseQuickAdapter<PointItem, BaseViewHolder>(R.layout.item_my_points), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PointItem) {
        holder.setText(R.id.item_name, item.name)
            .setText(R.id.item_time, item.time)
            .setText(R.id.item_amount, item.amount)
            .setTextColor(R.id.item_amount, item.amountColor)
    }
}
