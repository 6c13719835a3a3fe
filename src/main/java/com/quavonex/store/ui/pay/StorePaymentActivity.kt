/*
 * Shows the amount due for one order and takes payment through Alipay, WeChat or, when the price
 * is zero or less, a direct purchase call. onCreate reads the order id, price and origin flag from
 * the intent, then binds the view model, whose observed streams return the order summary, a
 * payment order or a purchase result. The chosen channel stays in payMerchant between the pay tap
 * and the arrival of the payment order, so that observer can pick the SDK to call. Each success
 * route ends in paySuccess, which sets RESULT_OK, opens the success screen and finishes.
 */
package com.quavonex.store.ui.pay

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.quavonex.common.app.Initiator
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.Utils
import com.quavonex.store.BaseActivity
import com.quavonex.store.R
import com.quavonex.store.databinding.ActivityStorePaymentBinding
import com.quavonex.store.network.model.PayData
import com.quavonex.store.network.model.PayOrder
import com.quavonex.store.network.model.PayResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StorePaymentActivity : BaseActivity() {

    companion object {
        /**
         * Channel codes passed to getPayOrder; payMerchant holds -1 while no channel is chosen.
         */
        private const val PAY_BY_ALIPAY = 2
        private const val PAY_BY_WECHAT = 1

        const val RESULT_UNPAID = 86868

        @JvmStatic
        fun start(
            context: Context,
            orderId: Int,
            price: Double,
            fromMyOrder: Boolean,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            val i = Intent(context, StorePaymentActivity::class.java)
                .putExtra("order_id", orderId)
                .putExtra("price", price)
                .putExtra("from_my_order", fromMyOrder)
            // With a launcher the screen starts for a result, so the caller receives the RESULT_OK
            // set in paySuccess; otherwise it starts plainly.
            launcher?.launch(i) ?: context.startActivity(i)
        }
    }

    private lateinit var binding: ActivityStorePaymentBinding
    private lateinit var viewModel: StorePaymentViewModel

    private var orderId = 0
    private var price: Double = 0.0
    private var payMerchant: Int = -1

    private var payData: PayData? = null
    private var fromMyOrder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, with the field values as defaults, so a missing
        // order id stays 0 and a missing price 0.0.
        orderId = intent.getIntExtra("order_id", orderId)
        price = intent.getDoubleExtra("price", price)
        fromMyOrder = intent.getBooleanExtra("from_my_order", false)
        super.onCreate(savedInstanceState)
        binding = ActivityStorePaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindViewModel()
        setListener()
        loadData()
        // The intent price shows at once; showData overwrites these labels when the server summary
        // arrives.
        binding.tvTotalPrice.text = StringUtil.formatPrice("￥%s", price)
        binding.tvFinalPrice.text = StringUtil.numberFormat("￥%s", price)

        // The WeChat outcome reaches this screen only through this app-wide event, not through any
        // callback on the payment request.
        EventUtils.subscribe(this, "event_wechat_pay_success", object : EventUtils.Callback<Any?>() {
            override fun onEvent(it: Any?) {
                paySuccess()
            }
        })
    }

    private fun bindViewModel() {
        viewModel = getViewModel(StorePaymentViewModel::class.java)
        observeMsg(viewModel.message)
        observe(viewModel.payData) {
            payData = it
            showData(it)
        }
        observe(viewModel.payOrder) {
            // Re-enabled on every payment order response, null included, so a failed request
            // leaves the button usable for a retry.
            binding.btnPay.isEnabled = true
            if (it != null) {
                // payMerchant still holds the value set in pay(); any value other than
                // PAY_BY_ALIPAY goes to WeChat.
                if (payMerchant == PAY_BY_ALIPAY) {
                    payByAlipay(it)
                } else {
                    payByWechat(it)
                }
            }
        }
        observe(viewModel.purchaseResult) {
            binding.btnPay.isEnabled = true
            if (it) {
                paySuccess()
            }
        }
    }

    override fun loadData() {
        viewModel.loadData(orderId)
    }

    private fun setListener() {
        // The system back press and the title bar back button both go through the confirm dialog.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })
        binding.titleBar.setOnBack {
            back()
        }
        binding.tvAlipay.setOnClickListener {
            // Toggling one channel unchecks the other, so at most one is checked; both may be
            // unchecked, which pay() rejects.
            binding.tvAlipay.toggle()
            if (binding.tvAlipay.isChecked) {
                binding.tvWechatPay.isChecked = false
            }
        }
        binding.tvWechatPay.setOnClickListener {
            binding.tvWechatPay.toggle()
            if (binding.tvWechatPay.isChecked) {
                binding.tvAlipay.isChecked = false
            }
        }
        binding.btnPay.setOnClickListener {
            // The decision uses the intent price: for example 0.0 calls purchase() with no channel
            // needed, while 12.5 goes through pay().
            if (price <= 0) {
                purchase()
            } else {
                pay()
            }
        }
    }

    private fun showData(data: PayData?) {
        data ?: return
        binding.tvTotalPrice.text = StringUtil.formatPrice("￥%s", data.totalPrice)
        // The deduction row is only made visible here, never hidden.
        if ((data.deductibleAmount ?: 0.0) > 0) {
            binding.deductLayout.visibility = View.VISIBLE
        }
        binding.tvDeductibleAmount.text = StringUtil.numberFormat("￥%s", data.deductibleAmount)
        binding.tvAccountBalance.text = StringUtil.numberFormat("当前学币：￥%s", data.accountBalance)
        binding.tvFinalPrice.text = StringUtil.numberFormat("￥%s", data.finalPrice)

        // A final price of zero or less hides both channel options.
        if ((data.finalPrice ?: 0.0) <= 0) {
            binding.tvAlipay.visibility = View.GONE
            binding.tvWechatPay.visibility = View.GONE
        }
    }

    private fun purchase() {
        binding.btnPay.isEnabled = false
        viewModel.purchase(orderId)
    }

    private fun pay() {
        // Reset on each tap so a choice from an earlier attempt cannot carry over.
        payMerchant = -1
        if (binding.tvAlipay.isChecked) {
            payMerchant = PAY_BY_ALIPAY
        }
        if (binding.tvWechatPay.isChecked) {
            payMerchant = PAY_BY_WECHAT
            // Returns before the button is disabled, so the user can install WeChat and tap again.
            if (!Utils.isWeChatInstalled()) {
                showToast("手机尚未安装微信,请先安装")
                return
            }
        }
        if (payMerchant == -1) {
            showToast("请选择支付方式")
            return
        }
        // Stays disabled until the payOrder observer runs, which prevents a second order request
        // meanwhile.
        binding.btnPay.isEnabled = false
        viewModel.getPayOrder(orderId, payMerchant)
    }

    private fun payByAlipay(order: PayOrder) {
        // The Alipay call runs on the IO dispatcher; results go back to the lifecycle scope
        lifecycleScope.launch(Dispatchers.IO) {
            val success = try {
                val payTask = PayTask(activity)
                val result = payTask.payV2(order.orderInfo, true)
                val payResult = PayResult(result)
                // Only result status "9000" counts as success; paySuccess is launched on the
                // lifecycle scope's main dispatcher because it touches views, and return@launch
                // ends this coroutine so the failure toast below is skipped.
                if (TextUtils.equals(payResult.resultStatus, "9000")) {
                    lifecycleScope.launch {
                        paySuccess()
                    }
                    return@launch
                }
                false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            lifecycleScope.launch {
                if (!success) {
                    showToast("支付失败")
                }
            }
        }
    }

    private fun payByWechat(order: PayOrder) {
        val wechatReq = PayReq()
        wechatReq.appId = order.appid
        wechatReq.partnerId = order.partnerid
        wechatReq.prepayId = order.prepayid
        wechatReq.nonceStr = order.noncestr
        // The numeric timestamp becomes a string for the request field.
        wechatReq.timeStamp = order.timestamp.toString()
        wechatReq.packageValue = order.packageValue
        wechatReq.sign = order.sign
        // sendReq only hands the request to WeChat; success comes back later through the
        // subscribed event.
        WXAPIFactory.createWXAPI(this, Initiator.WX_APP_ID, false).sendReq(wechatReq)
    }

    fun paySuccess() {
        showToast("支付成功")
        // The result is set before finish so a launcher-based caller receives RESULT_OK.
        setResult(RESULT_OK)
        PaySuccessActivity.start(this@StorePaymentActivity, fromMyOrder)
        finish()
    }

    private fun back() {
        val view = View.inflate(getContext(), R.layout.custom_exit_dialog, null)
        val dialog = AlertDialog.Builder(getContext())
            .setView(view).create()
        dialog.window!!.setBackgroundDrawableResource(R.drawable.white_color_bg_corner_10dp)
        view.findViewById<TextView>(R.id.custom_dialog_title).text = "确认要离开支付？"
        view.findViewById<TextView>(R.id.custom_dialog_content).text =
            "离开支付后，您可以再“我的订单”中 继续完成支付"
        view.findViewById<View>(R.id.custom_dialog_negative_button).setOnClickListener {
            dialog.dismiss()
        }
        // Leaving here sets no result, so a caller waiting on a launcher gets the default canceled
        // result.
        view.findViewById<View>(R.id.custom_dialog_positive_button).setOnClickListener {
            finish()
            dialog.dismiss()
        }
        dialog.show()
    }
}
