/*
 * Detail screen for a completed order with the same delete and buy-again buttons as a cancelled
 * one. After the base class renders, it reveals the payment time and then either a finish-time or
 * a delivery-time row.
 */
package com.quavonex.store.ui.order.detail

import android.view.View
import com.quavonex.store.R
import com.quavonex.store.network.model.OrderDetail

class FinishedOrderFragment : StoreOrderDetailFragment() {

    override fun displayButton(detail: OrderDetail?) {
        detail ?: return
        binding.btnOne.text = "删除订单"
        binding.btnOne.visibility = View.VISIBLE
        binding.btnOne.throttleClick { deleteOrder(detail.id) }
        binding.btnTwo.text = "再次购买"
        binding.btnTwo.visibility = View.VISIBLE
        binding.btnTwo.throttleClick { purchaseAgain() }
    }

    override fun showOrderInfo(detail: OrderDetail?) {
        binding.ivStateBg.setImageResource(R.drawable.finished_order_bg)
        binding.ivOrderState.setImageResource(R.drawable.ic_store_finished_order)
        binding.tvOrderState.text = "已完成"
        binding.tvStateDesc.text = "订单完成，感谢您的支持"
        super.showOrderInfo(detail)
        // The header above is set even for a null detail; the extra time rows appear only when a
        // detail exists.
        detail ?: return
        binding.payTime.visibility = View.VISIBLE
        // A null payTime shows as an empty row rather than "null".
        binding.tvPayTime.text = detail.payTime ?: ""
        // Virtual goods use the finish-time row and physical goods the delivery-time row, but both
        // are filled from detail.finishTime.
        if (detail.isVirtualGoods) {
            binding.finishTime.visibility = View.VISIBLE
            binding.tvFinishTime.text = detail.finishTime
        } else {
            binding.deliverTime.visibility = View.VISIBLE
            binding.tvDeliverTime.text = detail.finishTime
        }
    }
}
