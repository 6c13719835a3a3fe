/*
 * Shows the payment-success screen with two exits: a tappable order-list label inside the tip text
 * and a back-to-home button. start() passes whether payment began from the order list, onCreate
 * reads it, and the label's click handler uses it to choose between opening the order list and
 * just finishing. The binding must be inflated before showTip and setListener run.
 */
package com.quavonex.store.ui.pay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.store.BaseActivity
import com.quavonex.store.databinding.ActivityPaySuccessBinding
import com.quavonex.store.ui.order.list.StoreOrderListActivity
import kotlin.jvm.JvmStatic

class PaySuccessActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, fromMyOrder: Boolean) {
            Intent(context, PaySuccessActivity::class.java).apply {
                putExtra("from_my_order", fromMyOrder)
            }.run {
                context.startActivity(this)
            }
        }
    }

    private var fromMyOrder = false

    private lateinit var binding: ActivityPaySuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra reads as false, so the label then opens a new order list.
        fromMyOrder = intent.getBooleanExtra("from_my_order", false)
        super.onCreate(savedInstanceState)

        binding = ActivityPaySuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTip()
        setListener()
    }

    private fun showTip() {
        val tipText = "您可以前往【我的订单】中查询订单详情"
        // The label starts at index 5 and, being 6 characters long, ends at 11 exclusive; both
        // spans cover exactly that range.
        val start = tipText.indexOf("【我的订单】")
        val end = start + "【我的订单】".length
        val span = SpannableStringBuilder(tipText).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#0084FF")),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // When opened from the order list, just close to return to it
                        if (!fromMyOrder) {
                            StoreOrderListActivity.start(this@PaySuccessActivity)
                        }
                        finish()
                    }

                    // Skipping super drops the default underline and link color, keeping the label
                    // the same blue as the color span.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#0084FF")
                    }

                },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        binding.tvTip.text = span
        // Without a link movement method, taps never reach the ClickableSpan.
        binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
        // Hides the pressed-state highlight behind the label.
        binding.tvTip.highlightColor = Color.TRANSPARENT
    }

    private fun setListener() {
        binding.tvBacToHome.throttleClick {
            ActivityJumpUtil.jumpToMain()
            finish()
        }
    }
}
