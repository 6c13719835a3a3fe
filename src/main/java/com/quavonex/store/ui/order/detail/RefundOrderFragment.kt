/*
 * Detail screen for a refunded order, with three states chosen by refundAuditing and
 * refundSuccess: under review, succeeded and failed. displayButton wires the buttons for the state
 * and showOrderInfo picks the header artwork and text. The base class then renders the rest.
 */
package com.quavonex.store.ui.order.detail

import android.util.Log
import android.view.View
import com.quavonex.store.R
import com.quavonex.store.network.model.OrderDetail

class RefundOrderFragment : StoreOrderDetailFragment() {

    override fun displayButton(detail: OrderDetail?) {
        detail ?: return
        // Under review: only btnOne is shown and it withdraws the request through
        // cancelRefundApply; btnTwo is removed.
        if (detail.refundAuditing) {
            binding.btnTwo.visibility = View.GONE
            binding.btnOne.text = "撤回申请"
            binding.btnOne.visibility = View.VISIBLE
            binding.btnOne.throttleClick { cancelRefundApply(detail.id) }
        } else {
            // After review, success offers delete on btnOne and buy again on btnTwo. Failure hides
            // btnOne and lets btnTwo request the refund again with the same id and finalPrice.
            binding.btnOne.text = if (detail.refundSuccess) "删除订单" else "联系客服"
            binding.btnOne.visibility = if (detail.refundSuccess) View.VISIBLE else View.GONE
            binding.btnOne.throttleClick {
                if (detail.refundSuccess) {
                    deleteOrder(detail.id)
                } else {
                    customService()
                }
            }
            binding.btnTwo.text = if (detail.refundSuccess) "再次购买" else "再次申请"
            binding.btnTwo.visibility = View.VISIBLE
            binding.btnTwo.throttleClick {
                if (detail.refundSuccess) {
                    purchaseAgain()
                } else {
                    applyRefund(detail.id, detail.finalPrice)
                }
            }
        }
    }

    override fun showOrderInfo(detail: OrderDetail?) {
        // A null detail counts as not successful and gets the failure background.
        binding.ivStateBg.setImageResource(if (detail?.refundSuccess == true) R.drawable.refund_success_order_bg else R.drawable.refund_fail_order_bg)
        Log.d("ccc", "RefundOrderFragment.showOrderInfo: ${detail?.refundAuditing}")
        // While under review the title and description go INVISIBLE, keeping their space so the
        // header does not shift, and a refunding tip takes their place.
        if (detail?.refundAuditing == true) {
            binding.tvOrderState.visibility = View.INVISIBLE
            binding.tvStateDesc.visibility = View.INVISIBLE
            binding.tvRefundingTip.visibility = View.VISIBLE
            binding.ivOrderState.setImageResource(R.drawable.ic_store_refund_auditing_order)
        } else {
            // Each branch sets all three visibilities itself, so the outcome does not depend on
            // what an earlier pass left shown.
            binding.tvOrderState.visibility = View.VISIBLE
            binding.tvStateDesc.visibility = View.VISIBLE
            binding.tvRefundingTip.visibility = View.INVISIBLE
            binding.tvOrderState.text = if (detail?.refundSuccess == true) "退款成功" else "退款失败"
            binding.tvStateDesc.text = if (detail?.refundSuccess == true) "请关注您的微信支付记录或余额明细变更情况" else "请再次发起申请，我们将优先处理"
            binding.ivOrderState.setImageResource(if (detail?.refundSuccess == true) R.drawable.ic_refund_success_order else R.drawable.ic_refund_fail_order)
        }
        super.showOrderInfo(detail)
    }
}
