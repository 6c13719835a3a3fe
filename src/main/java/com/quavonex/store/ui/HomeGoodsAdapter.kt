/*
 * Binds each goods item to a row showing its cover image, name, price formatted with a currency
 * sign, and original price. LoadMoreModule supplies the loadMoreModule that the store page uses
 * for paging.
 */
package com.quavonex.store.ui

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.store.originalPrice
import com.quavonex.store.R
import com.quavonex.store.network.model.GoodsItem

internal class HomeGoodsAdapter : BaseQuickAdapter<GoodsItem, BaseViewHolder>(R.layout.item_home_goods), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GoodsItem) {
        GlideManager.showImage(
            context,
            item.cover,
            holder.getView<ImageView>(R.id.item_goods_cover)
        )
        holder.setText(R.id.item_goods_name, item.name)
            .setText(R.id.item_goods_price, StringUtil.formatPrice("￥%s", item.price))
        // The original price view is optional in the layout, and rows without it skip this step.
        holder.getViewOrNull<TextView>(R.id.item_original_price)?.originalPrice(item.originalPrice)
    }

}
