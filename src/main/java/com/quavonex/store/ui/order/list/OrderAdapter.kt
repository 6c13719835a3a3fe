/*
 * Binds each OrderItem to an order row, showing the order number, state text and colour, the
 * formatted total price, two action buttons and a nested list of the order's goods. LoadMoreModule
 * adds load-more paging. The three registered child views send their taps to the child click
 * listener that the host sets.
 */
package com.quavonex.store.ui.order.list

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.store.R
import com.quavonex.store.network.model.OrderItem
import com.quavonex.store.network.model.OrderType
import com.quavonex.store.ui.order.detail.OrderGoodsAdapter

class OrderAdapter :
    BaseQuickAdapter<OrderItem, BaseViewHolder>(R.layout.item_store_order), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.clickView)
        addChildClickViewIds(R.id.item_button_one)
        addChildClickViewIds(R.id.item_button_two)
    }

    override fun convert(holder: BaseViewHolder, item: OrderItem) {
        // setGone hides button one when the refund audit failed or the order is waiting for
        // delivery, and hides button two while a refund is being audited.
        holder.setText(R.id.item_order_number, "订单号：" + item.orderNo)
            .setText(R.id.item_order_state, item.orderState)
            .setTextColor(R.id.item_order_state, item.orderStateColor)
            .setText(R.id.item_total_price, StringUtil.formatPrice("￥%s", item.orderPrice))
            .setText(R.id.item_button_one, item.btnOneText)
            .setGone(
                R.id.item_button_one,
                item.refundAuditFail || item.orderType == OrderType.TYPE_WAIT_FOR_DELIVER
            )
            .setText(R.id.item_button_two, item.btnTwoText)
            .setGone(R.id.item_button_two, item.refundAuditing)

        // Each bind attaches a new OrderGoodsAdapter, so a recycled row shows only this order's
        // goods, and a row without a recyclerView skips this step.
        holder.getViewOrNull<RecyclerView>(R.id.recyclerView)?.let {
            val adapter = OrderGoodsAdapter()
            it.adapter = adapter
            adapter.setList(item.goodsList)
        }

    }


}
