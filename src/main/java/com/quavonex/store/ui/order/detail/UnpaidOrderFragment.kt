/*
 * Shows an unpaid order with cancel and pay actions and a countdown to the order's payment
 * deadline. Paying goes through payLauncher. Either a RESULT_OK from the payment screen or the
 * countdown reaching zero sets RESULT_OK on the host activity and closes the screen. The single
 * timer field is cancelled on each restart and again when the view is destroyed.
 */
package com.quavonex.store.ui.order.detail

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.TimeUtils
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.Util
import com.quavonex.store.R
import com.quavonex.store.network.model.OrderDetail
import com.quavonex.store.ui.pay.StorePaymentActivity

class UnpaidOrderFragment : StoreOrderDetailFragment() {
    /**
     * This is registered during construction, because the Activity Result API needs registration
     * before the fragment starts. Non-OK results are ignored, so the order stays open.
     */
    private val payLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                activity?.setResult(Activity.RESULT_OK)
                finish()
            }
        }
    private var timer: CountDownTimer? = null

    override fun onDestroyView() {
        // The timer is cancelled here because onTick and onFinish write to binding views, which go
        // away with the view.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    override fun displayButton(detail: OrderDetail?) {
        detail ?: return
        binding.btnOne.text = "取消订单"
        binding.btnOne.visibility = View.VISIBLE
        binding.btnOne.throttleClick {
            cancelOrder(detail.id)
        }

        binding.tvPay.visibility = View.VISIBLE
        binding.tvPay.throttleClick {
            StorePaymentActivity.start(
                requireContext(),
                detail.id,
                detail.finalPrice,
                true,
                payLauncher
            )
        }
    }

    override fun showOrderInfo(detail: OrderDetail?) {
        binding.ivStateBg.setImageResource(R.drawable.unpaid_order_bg)
        binding.ivOrderState.setImageResource(R.drawable.ic_unpaid_order)
        binding.tvOrderState.text = "待支付"
        binding.tvStateDesc.text = "逾期未支付，订单自动取消"
        super.showOrderInfo(detail)
        // The countdown reads overTime, so a null detail stops after the header and the base
        // content are shown.
        detail ?: return
        showCountDown(detail.overTime)
    }

    private fun showCountDown(endTime: String?) {
        if (endTime.isNullOrEmpty()) {
            binding.tvCountDown.visibility = View.INVISIBLE
            return
        }
        try {
            // A parse error is caught and printed, and tvCountDown then keeps whatever visibility
            // it already had.
            val endMilliseconds: Long = TimeUtils.string2Millis(endTime,"yyyy-MM-dd HH:mm:ss")
            // If the deadline has already passed, this is zero or negative, which CountDownTimer
            // treats as already finished, so onFinish closes the screen at once.
            val totalMillis = endMilliseconds - System.currentTimeMillis()
            startCountDown(totalMillis)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun startCountDown(totalMillis: Long) {
        Log.d("ccc", "UnpaidOrderFragment.startCountDown: totalMillis = $totalMillis")
        timer?.cancel()
        binding.tvCountDown.visibility = View.VISIBLE
        timer = object : CountDownTimer(totalMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCountDown.text = StringUtil.format("支付剩余：%s",
                    Util.formatElapsedTime((millisUntilFinished / 1000F).toLong()))
            }

            override fun onFinish() {
                binding.tvCountDown.text = StringUtil.format("支付剩余：%s",
                    Util.formatElapsedTime(0))
                activity?.setResult(Activity.RESULT_OK)
                finish()
            }
        }.apply {
            start()
        }
    }
}
