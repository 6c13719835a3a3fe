/*
 * Each row holds a list of recommended goods shown in a nested RecyclerView. convert builds a
 * fresh RecommendGoodsAdapter on every bind, opens GoodsDetailActivity when an item is tapped, and
 * sends child taps to onAddToCart.
 */
package com.quavonex.store.ui.goods.detail

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.store.R
import com.quavonex.store.network.model.GoodsItem

class RecommendAdapter : BaseQuickAdapter<List<GoodsItem>, BaseViewHolder>(R.layout.recommend_goods_holder) {

    /**
     * Null by default, in which case add-to-cart taps do nothing.
     */
    var onAddToCart: ((item: GoodsItem) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: List<GoodsItem>) {
        val adapter = RecommendGoodsAdapter()
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            GoodsDetailActivity.start(context, adapter.getItem(position).id)
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            onAddToCart?.invoke(adapter.getItem(position))
        }
        adapter.setList(item)
    }
}
