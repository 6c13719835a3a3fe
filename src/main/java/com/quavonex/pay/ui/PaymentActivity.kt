/*
 * Runs the checkout screen for one order: it reads the order number from the launching intent,
 * asks PaymentViewModel for the price data and, on the pay button, either completes a zero-price
 * order directly or requests a merchant-specific pay order and hands it to the Alipay or WeChat
 * SDK. LiveData observers carry the view model's results back, and an event subscription reports
 * WeChat success. payMerchant is set in pay() before the request and read when payOrder arrives,
 * so that order must hold. The pay button is disabled while a request is pending and re-enabled
 * when payOrder or purchaseResult emits.
 */
package com.quavonex.pay.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.quavonex.common.app.Initiator
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.Utils
import com.quavonex.pay.BaseActivity
import com.quavonex.pay.R
import com.quavonex.pay.databinding.ActivityPaymentBinding
import com.quavonex.pay.network.model.PayData
import com.quavonex.pay.network.model.PayOrder
import com.quavonex.pay.network.model.PayResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/pay/payment")
class PaymentActivity : BaseActivity() {

    /**
     * Empty when the intent has no "order_no" extra; it is passed unchanged to loadData, purchase
     * and getPayOrder.
     */
    private var orderNo: String = ""

    /**
     * When true, back() closes the screen without the confirmation dialog.
     */
    private var fromMyOrder: Boolean = false

    private lateinit var binding: ActivityPaymentBinding

    private lateinit var viewModel: PaymentViewModel

    /**
     * Latest value from viewModel.payData; while it is still null, taps on the pay button are
     * ignored.
     */
    private var payData: PayData? = null

    /**
     * -1 means no merchant is chosen. pay() sets it, and the payOrder observer reads it to pick
     * the SDK.
     */
    private var payMerchant: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderNo = intent.getStringExtra("order_no") ?: ""
        fromMyOrder = intent.getBooleanExtra("from_my_order", false)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must run before loadData, because it assigns the lateinit viewModel.
        bindViewModel()
        setListener()
        viewModel.loadData(orderNo)

        // 接收微信支付成功的通知
        EventUtils.subscribe(this, "event_wechat_pay_success", object : EventUtils.Callback<Any>() {
            override fun onEvent(data: Any?) {
                paySuccess()
            }
        })
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(PaymentViewModel::class.java)
        viewModel.payData.observe(this) {
            payData = it
            showData(it)
        }
        // Any value other than PAY_BY_ALIPAY, including -1, goes to WeChat. A null pay order only
        // re-enables the button.
        viewModel.payOrder.observe(this) {
            binding.btnPay.isEnabled = true
            it?.let {
                if (payMerchant == PAY_BY_ALIPAY) {
                    payByAlipay(it)
                } else {
                    payByWechat(it)
                }
            }
        }
        // A false result only re-enables the button so the user can retry.
        viewModel.purchaseResult.observe(this) {
            binding.btnPay.isEnabled = true
            if (it) {
                paySuccess()
            }
        }
        viewModel.message.observe(this) {
            showToast(it)
        }
    }

    private fun setListener() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })
        binding.ivBack.setOnClickListener {
            back()
        }
        // The two options act like radio buttons: checking one unchecks the other, and tapping a
        // checked one unchecks it, leaving neither chosen.
        binding.tvAlipay.setOnClickListener {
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
            val payData = payData ?: return@setOnClickListener
            // A null finalPrice counts as 0.0, so it takes the free path. For example, 0.0 calls
            // purchase(), while 12.5 calls pay().
            if ((payData.finalPrice ?: 0.0) <= 0.0) {
                purchase()
            } else {
                pay()
            }

        }
    }

    private fun showData(data: PayData?) {
        data ?: return
        binding.tvTotalPrice.text = StringUtil.formatPrice("￥%s", data.totalPrice)
        // The deduction row is only ever made visible here, never hidden again.
        if ((data.deductibleAmount ?: 0.0) > 0.0) {
            binding.deductLayout.visibility = View.VISIBLE
        }
        binding.tvDeductibleAmount.text = StringUtil.numberFormat("￥%s", data.deductibleAmount)
        binding.tvAccountBalance.text = StringUtil.numberFormat("当前学币：￥%s", data.accountBalance)
        binding.tvFinalPrice.text = StringUtil.numberFormat("￥%s", data.finalPrice)

        // Uses the same rule as the pay button, so a free order shows no payment options.
        if ((data.finalPrice ?: 0.0) <= 0.0) { //说明购买的时免费课
            binding.tvAlipay.visibility = View.GONE
            binding.tvWechatPay.visibility = View.GONE
        }
    }

    /**
     * 课程为免费课的购买操作
     */
    private fun purchase() {
        binding.btnPay.isEnabled = false
        viewModel.purchase(orderNo)
    }

    private fun pay() {
        // Reset on every tap so an earlier choice never carries over. If WeChat is chosen but not
        // installed, the method returns before disabling the button.
        payMerchant = -1
        if (binding.tvAlipay.isChecked) {
            payMerchant = PAY_BY_ALIPAY
        }
        if (binding.tvWechatPay.isChecked) {
            payMerchant = PAY_BY_WECHAT
            if (!Utils.isWeChatInstalled()) {
                showToast("手机尚未安装微信,请先安装")
                return
            }
        }
        if (payMerchant == -1) {
            showToast("请选择支付方式")
            return
        }
        binding.btnPay.isEnabled = false
        viewModel.getPayOrder(orderNo, payMerchant)
    }

    /**
     * 使用支付宝支付
     */
    private fun payByAlipay(payOrder: PayOrder) {
        // payV2 blocks until Alipay returns, so it runs on IO. Later UI work is relaunched on
        // lifecycleScope, which uses the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val payTask = PayTask(getActivity())
                val result = payTask.payV2(payOrder.orderInfo, true)
                val payResult = PayResult(result)
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                val resultStatus = payResult.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // A status of "9000" counts as success here. The return skips the failure
                    // toast below.
                    lifecycleScope.launch {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        paySuccess()
                    }
                    return@launch
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached for any other status or any exception.
            lifecycleScope.launch {
                showToast("支付失败")
            }
        }
    }

    /**
     * 使用微信支付
     */
    private fun payByWechat(payOrder: PayOrder) {
        // Every field is copied from the server's pay order; only the timestamp is converted to a
        // string.
        val req = PayReq()
        req.appId = payOrder.appid
        req.partnerId = payOrder.partnerid
        req.prepayId = payOrder.prepayid
        req.nonceStr = payOrder.noncestr
        req.timeStamp = payOrder.timestamp.toString()
        req.packageValue = payOrder.packageValue
        req.sign = payOrder.sign
        //打开微信sdk
        val api = WXAPIFactory.createWXAPI(this, Initiator.WX_APP_ID, false)
        // This only opens WeChat. Success comes back through the "event_wechat_pay_success" event
        // subscribed in onCreate.
        api.sendReq(req)
    }

    /**
     * 支付成功跳转
     */
    internal fun paySuccess() {
        showToast("支付成功")
        // Sets RESULT_OK for the caller before opening the success page and closing this screen.
        setResult(Activity.RESULT_OK)
        ARouter.getInstance().build("/purchase/success").navigation()
        finish()
    }

    private fun back() {
        if (fromMyOrder) {
            finish()
            return
        }
        // The negative button only dismisses the dialog; the positive button leaves the payment
        // screen.
        val view = View.inflate(context, R.layout.custom_exit_dialog, null)
        val customDialog = AlertDialog.Builder(context).setView(view).create()
        customDialog.window!!.setBackgroundDrawableResource(R.drawable.white_color_bg_corner_10dp)
        view.findViewById<TextView>(R.id.custom_dialog_title).text = "确认要离开支付？"
        view.findViewById<TextView>(R.id.custom_dialog_content).text =
            "离开支付后，您可以再“我的订单”中 继续完成支付"
        view.findViewById<View>(R.id.custom_dialog_negative_button)
            .setOnClickListener { customDialog.dismiss() }
        view.findViewById<View>(R.id.custom_dialog_positive_button).setOnClickListener {
            finish()
            customDialog.dismiss()
        }
        customDialog.show()
    }

    companion object {
        /**
         * These codes are sent to getPayOrder as the merchant and compared in the payOrder
         * observer.
         */
        private const val PAY_BY_ALIPAY = 2
        private const val PAY_BY_WECHAT = 1
    }

}
