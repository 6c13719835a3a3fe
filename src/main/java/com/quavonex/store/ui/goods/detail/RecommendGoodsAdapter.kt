/*
 * Binds one recommended goods card: its cover image, name, formatted price, add-to-cart button
 * and, where the layout has one, the original price.
 */
package com.quavonex.store.ui.goods.detail

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.store.R
import com.quavonex.store.network.model.GoodsItem
import com.quavonex.store.originalPrice

internal class RecommendGoodsAdapter : BaseQuickAdapter<GoodsItem, BaseViewHolder>(R.layout.item_recommend_goods) {

    init {
        // Registering the add-to-cart view here is what lets its taps reach the child-click
        // listener that RecommendAdapter sets.
        addChildClickViewIds(R.id.item_add_to_cart)
    }

    override fun convert(holder: BaseViewHolder, item: GoodsItem) {
        GlideManager.showImage(context, item.cover, holder.getView<ImageView>(R.id.item_goods_cover))
        holder.setText(R.id.item_goods_name, item.name)
            .setText(R.id.item_goods_price, StringUtil.formatPrice("\uffe5%s", item.price))
            .setVisible(R.id.item_add_to_cart, item.addToCartEnable)
        // getViewOrNull lets this binding work with a layout that has no original-price view.
        holder.getViewOrNull<TextView>(R.id.item_original_price)
            ?.originalPrice(item.originalPrice)
    }
}
