/*
 * Fills the shared order-detail screen for an order that is waiting to ship. It sets the state
 * images and texts first, then hands the rest to the base fragment, and wires the two action
 * buttons.
 */
package com.quavonex.store.ui.order.detail

import android.view.View
import com.quavonex.store.R
import com.quavonex.store.network.model.OrderDetail

class UndeliveredOrderFragment : StoreOrderDetailFragment() {

    override fun displayButton(detail: OrderDetail?) {
        // A null detail returns early and leaves both buttons as the layout defines them.
        detail ?: return
        binding.btnOne.text = "申请退款"
        binding.btnOne.visibility = View.GONE
        binding.btnOne.throttleClick {
            applyRefund(detail.id, detail.finalPrice)
        }

        binding.btnTwo.text = "再次购买"
        binding.btnTwo.visibility = View.VISIBLE
        binding.btnTwo.throttleClick {
            purchaseAgain()
        }
    }

    override fun showOrderInfo(detail: OrderDetail?) {
        binding.ivStateBg.setImageResource(R.drawable.finished_order_bg)
        binding.ivOrderState.setImageResource(R.drawable.ic_wait_for_receiving_order)
        binding.tvOrderState.text = "待发货"
        binding.tvStateDesc.text = "请耐心等待商品到货"
        super.showOrderInfo(detail)
    }
}
