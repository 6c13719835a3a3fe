/*
 * Binds each OrderGoods to an item_store_order_goods row. It loads the cover through GlideManager,
 * fills the tag group with inflated TextViews, then sets name, price and count. BaseQuickAdapter
 * calls convert for every visible row.
 */
package com.quavonex.store.ui.order.detail

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.chip.ChipGroup
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.store.R
import com.quavonex.store.network.model.OrderGoods

class OrderGoodsAdapter : BaseQuickAdapter<OrderGoods, BaseViewHolder>(R.layout.item_store_order_goods) {

    override fun convert(holder: BaseViewHolder, item: OrderGoods) {
        GlideManager.showImage(context, item.cover, holder.getView(R.id.item_goods_cover))
        // The tag group is optional in the layout. It is emptied first because holders are
        // recycled, and old tags would otherwise pile up.
        holder.getViewOrNull<ChipGroup>(R.id.item_goods_tag)?.apply {
            removeAllViews()
            item.tagList.forEach {
                // Inflated with no parent, hence the suppression. The ChipGroup supplies layout
                // params when addView runs.
                @SuppressLint("InflateParams")
                val tv = View.inflate(context, R.layout.item_goods_tag, null) as TextView
                tv.text = it
                addView(tv)
            }
        }
        // A null count shows as "x1"; the price goes through StringUtil.formatPrice with a
        // yuan-sign pattern.
        holder.setText(R.id.item_goods_name, item.name)
            .setText(R.id.item_goods_price, StringUtil.formatPrice("￥%s", item.price))
            .setText(R.id.item_goods_count, StringUtil.format("x%d", item.count ?: 1))
    }
}
