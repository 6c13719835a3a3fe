/*
 * Binds each CartItem row of the cart list: selection state, cover image, tag chips, name,
 * formatted price and quantity. The manage-mode flag decides whether a row shows its quantity
 * controls or its delete button. The ids registered at construction let the hosting screen receive
 * clicks on those child views. LoadMoreModule adds paging support.
 */
package com.quavonex.store.ui.goods.cart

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
import com.quavonex.store.network.model.CartItem

class CartAdapter : BaseQuickAdapter<CartItem, BaseViewHolder>(R.layout.item_cart_goods),
    LoadMoreModule {

    /**
     * Every row reads this flag in convert, so changing it needs a full rebind, which
     * changeManageMode does.
     */
    private var isManageMode = false

    init {
        addChildClickViewIds(R.id.content)
        addChildClickViewIds(R.id.clickView)
        addChildClickViewIds(R.id.item_subtract_goods_count)
        addChildClickViewIds(R.id.item_add_goods_count)
        addChildClickViewIds(R.id.item_delete_goods)
        addChildClickViewIds(R.id.move_to_collected)
        addChildClickViewIds(R.id.delete_goods)
    }

    fun changeManageMode(state: Boolean) {
        // Returns early when the mode is unchanged, so repeated calls don't redraw the whole list.
        if (isManageMode == state) {
            return
        }
        isManageMode = state
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CartItem) {
        holder.getView<ImageView>(R.id.item_shopping_cart_cb).isSelected = item.isSelected
        GlideManager.showImage(context, item.cover, holder.getView(R.id.item_goods_cover))
        holder.getViewOrNull<ChipGroup>(R.id.item_goods_tag)?.run {
            // Recycled holders still carry the chips from the row they last showed, so the group
            // is cleared first; otherwise tags would pile up.
            removeAllViews()
            item.tagList.forEach {
                addView(
                    (View.inflate(this@CartAdapter.context, R.layout.item_goods_tag, null) as TextView).apply {
                        text = it
                    }
                )
            }
        }
        holder.setText(R.id.item_goods_name, item.name)
            .setText(R.id.item_goods_price, StringUtil.formatPrice("￥%s", item.price))
            .setText(R.id.item_goods_count, item.count.toString())
            .setVisible(R.id.item_goods_count_layout, isManageMode.not())
            .setVisible(R.id.item_delete_goods, isManageMode)
        // Example: with count 5 and stockCount 5 the plus button is disabled, and count 1 disables
        // minus, so the controls keep the quantity between 1 and stock.
        holder.getView<ImageView>(R.id.item_add_goods_count).isEnabled = item.count < item.stockCount
        holder.getView<ImageView>(R.id.item_subtract_goods_count).isEnabled = item.count > 1
    }
}
