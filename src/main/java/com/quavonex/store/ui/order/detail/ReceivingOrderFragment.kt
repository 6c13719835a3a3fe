/*
 * Detail screen for an order awaiting receipt. It sets the waiting header before the base class
 * renders, and offers a refund request for the order's id and finalPrice, plus buy again.
 */
package com.quavonex.store.ui.order.detail

import android.view.View
import com.quavonex.store.R
import com.quavonex.store.network.model.OrderDetail

class ReceivingOrderFragment : StoreOrderDetailFragment() {

    override fun displayButton(detail: OrderDetail?) {
        // A null detail leaves the buttons untouched, because the refund call needs its id and
        // finalPrice.
        detail ?: return
        binding.btnOne.text = "申请退款"
        binding.btnOne.visibility = View.VISIBLE
        binding.btnOne.throttleClick { applyRefund(detail.id, detail.finalPrice) }
        binding.btnTwo.text = "再次购买"
        binding.btnTwo.visibility = View.VISIBLE
        binding.btnTwo.throttleClick { purchaseAgain() }
    }

    override fun showOrderInfo(detail: OrderDetail?) {
        binding.ivStateBg.setImageResource(R.drawable.finished_order_bg)
        binding.ivOrderState.setImageResource(R.drawable.ic_wait_for_receiving_order)
        binding.tvOrderState.text = "待收货"
        binding.tvStateDesc.text = "请耐心等待商品到货"
        super.showOrderInfo(detail)
    }
}
