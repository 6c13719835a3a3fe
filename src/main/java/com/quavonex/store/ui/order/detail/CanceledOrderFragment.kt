/*
 * Detail screen for a cancelled order. It fills the status header with cancel-specific artwork and
 * text, then lets StoreOrderDetailFragment render the shared parts. Its two buttons delete the
 * order or buy again.
 */
package com.quavonex.store.ui.order.detail

import android.view.View
import com.quavonex.store.R
import com.quavonex.store.network.model.OrderDetail

class CanceledOrderFragment : StoreOrderDetailFragment() {

    override fun displayButton(detail: OrderDetail?) {
        // With no detail both buttons stay as the layout left them, since deleting needs
        // detail.id.
        detail ?: return
        binding.btnOne.text = "删除订单"
        binding.btnOne.visibility = View.VISIBLE
        binding.btnOne.throttleClick { deleteOrder(detail.id) }
        binding.btnTwo.text = "再次购买"
        binding.btnTwo.visibility = View.VISIBLE
        binding.btnTwo.throttleClick { purchaseAgain() }
    }

    override fun showOrderInfo(detail: OrderDetail?) {
        binding.ivStateBg.setImageResource(R.drawable.canceled_order_bg)
        binding.ivOrderState.setImageResource(R.drawable.ic_store_canceled_order)
        binding.tvOrderState.text = "订单已取消"
        binding.tvStateDesc.text = "取消原因：超时未支付/自主选择取消"
        super.showOrderInfo(detail)
    }
}
