/*
 * Binds each collected GoodsItem to an item_collected_goods row showing its cover, tag chips,
 * name, formatted price, cart button and original price. LoadMoreModule adds paging support to the
 * list. The add-to-cart and delete buttons are registered as child click views, so taps on them go
 * to the adapter's child click listener rather than the row's item click.
 */
package com.quavonex.store.ui.goods.collected

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.chip.ChipGroup
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.store.R
import com.quavonex.store.network.model.GoodsItem
import com.quavonex.store.originalPrice

class GoodsAdapter : BaseQuickAdapter<GoodsItem, BaseViewHolder>(R.layout.item_collected_goods),
    LoadMoreModule {

    /**
     * Only views registered here fire the child click listener, so a new button needs its id added
     * before its taps can be handled.
     */
    init {
        addChildClickViewIds(R.id.item_add_to_cart)
        addChildClickViewIds(R.id.item_delete_goods)
    }

    override fun convert(holder: BaseViewHolder, item: GoodsItem) {
        GlideManager.showImage(context, item.cover, holder.getView<ImageView>(R.id.item_goods_cover))
        holder.getViewOrNull<ChipGroup>(R.id.item_goods_tag)?.apply {
            // Row views are recycled, so chips left over from an earlier item are cleared before
            // this item's tags are inflated.
            removeAllViews()
            item.tags.forEach {
                val tagView = View.inflate(context, R.layout.item_goods_tag, null) as TextView
                tagView.text = it
                addView(tagView)
            }
        }
        holder.setText(R.id.item_goods_name, item.name)
            .setText(R.id.item_goods_price, StringUtil.formatPrice("￥%s", item.price))
            .setVisible(R.id.item_add_to_cart, item.addToCartEnable)
        // getViewOrNull makes this step, like the tag group above it, a no-op when the row layout
        // has no such view.
        holder.getViewOrNull<TextView>(R.id.item_original_price)?.apply {
            this.originalPrice(item.originalPrice)
        }
    }

}
