/*
 * Shows the purchase success screen, opened either through the "/purchase/success" route or
 * through start(). It keeps the order number passed in the intent, and its back icon closes the
 * screen.
 */
package com.quavonex.purchase.ui.settlement

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavonex.common.BaseActivity
import com.quavonex.purchase.databinding.ActivityPurchaseSuccessBinding

@Route(path = "/purchase/success")
class PurchaseSuccessActivity : BaseActivity() {

    private lateinit var binding: ActivityPurchaseSuccessBinding
    private var orderNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "order_no" extra falls back to an empty string, so orderNo is never null.
        orderNo = intent.getStringExtra("order_no") ?: ""

        binding = ActivityPurchaseSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setListener()
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    companion object {
        fun start(context: Context, orderNo: String) {
            val intent = Intent(context, PurchaseSuccessActivity::class.java)
            // This key must match the one read in onCreate, or the screen gets an empty order
            // number.
            intent.putExtra("order_no", orderNo)
            context.startActivity(intent)
        }
    }
}
