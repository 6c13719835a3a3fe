/*
 * An activity screen that takes a redeem code from its launching intent and asks the view model to
 * look it up. It then shows either an error panel or the textbook name, expiry and redeem state.
 * onCreate reads the extras before bindViewModel, setListener and loadData run, because the
 * observers and the exchange button use code and fromScan. A tap on exchange disables the button
 * and calls exchange. The result pair either marks success or sends its message to codeUsed.
 */
package com.quavonex.main.ui.exchange

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.quavonex.common.util.EventTrigger
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.StringUtil
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityExchangeTextbookBinding
import com.quavonex.main.network.model.RedeemCodeInfo
import com.quavonex.main.ui.BaseActivity
import com.quavonex.main.ui.scan.ScanCodeActivity
import pub.devrel.easypermissions.EasyPermissions
import androidx.lifecycle.ViewModelProvider

class ExchangeTextbookActivity : BaseActivity() {
    private lateinit var binding: ActivityExchangeTextbookBinding
    private lateinit var viewModel: ExchangeTextbookViewModel
    /**
     * True only when the activity was opened through start(). It decides whether a successful
     * exchange also calls EventTrigger.activeTextbook().
     */
    private var fromScan = false
    /**
     * Falls back to empty when the "code" extra is missing, and is then passed unchanged to
     * loadData and exchange.
     */
    private var code = ""

    companion object {
        /**
         * Lets Java callers use ExchangeTextbookActivity.start directly. This entry point always
         * sets from_scan to true.
         */
        @JvmStatic
        fun start(context: Context, code: String) {
            context.startActivity(Intent(context, ExchangeTextbookActivity::class.java).apply {
                putExtra("code", code)
                putExtra("from_scan", true)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromScan = intent.getBooleanExtra("from_scan", false)
        code = intent.getStringExtra("code") ?: ""
        binding = ActivityExchangeTextbookBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        bindViewModel()
        setListener()
        loadData()
    }

    private fun bindViewModel() = with(binding) {
        viewModel = ViewModelProvider(this@ExchangeTextbookActivity).get(ExchangeTextbookViewModel::class.java)
        viewModel.redeemCodeInfo.observe(this@ExchangeTextbookActivity) { showData(it) }
        viewModel.exchangeResult.observe(this@ExchangeTextbookActivity) {
            // first is the success flag and second is the message that codeUsed shows on failure.
            // The button was disabled at click time and is not re-enabled here, so both branches
            // leave it off.
            if (it.first) {
                if (fromScan) {
                    EventTrigger.activeTextbook()
                }
                EventUtils.postEvent("EVENT_EXCHANGE_TEXTBOOK_SUCCESS")
                showToast("兑换成功")
                btnExchange.text = "已兑换"
            } else {
                codeUsed(it.second)
            }
        }
        viewModel.message.observe(this@ExchangeTextbookActivity) { showToast(it) }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
        throttleClick(binding.btnRescan) {
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                //没有权限,弹出解释框
                AlertDialog.Builder(this)
                    .setTitle("职学园需要相机权限")
                    .setMessage("用于扫码。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                    .setNegativeButton("取消") { _, _ -> }
                    .setPositiveButton("下一步") { _, _ ->
                        checkPermissions(Manifest.permission.CAMERA) {}
                    }
                    .show()
            } else {
                ScanCodeActivity.start(context, 2)
                // Closes this screen so the scanner replaces it instead of stacking on top of it.
                finish()
            }
        }
        throttleClick(binding.btnExchange) {
            // Disabling before the request blocks a second exchange of the same code while the
            // first is pending.
            binding.btnExchange.isEnabled = false
            viewModel.exchange(code)
        }
    }

    override fun loadData() {
        viewModel.loadData(code)
    }

    private fun showData(data: RedeemCodeInfo?) = binding.run {
        loadingLayout.visibility = View.INVISIBLE
        // True only for non-null data whose code is valid. Null data or an invalid code both show
        // the error layout.
        if (data?.isInvalid == false) {
            scanErrorLayout.visibility = View.INVISIBLE
            scanSuccessLayout.visibility = View.VISIBLE
            // A used code takes precedence over an expired one. A valid, unused code keeps the
            // layout's default tip and an enabled button.
            if (data.isUsed) {
                codeUsed()
            } else if (data.isOutOfDate) {
                ivResult.setImageResource(R.drawable.ic_scan_result_exchanged)
                tvExchangeTip.visibility = View.GONE
                tvExchangedTip.visibility = View.VISIBLE
                tvExchangedTip.text = "该兑换码已失效"
                btnExchange.isEnabled = false
                btnExchange.text = "兑换码已失效"
            }
            tvTextbookName.text = data.name
            // A null overTime is shown as "永久" in place of a date.
            tvExpirationDate.text = StringUtil.format("兑换码有效期：%s", data.overTime ?: "永久")
        } else {
            scanErrorLayout.visibility = View.VISIBLE
            scanSuccessLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * With the default empty msg, the layout's tip text is kept and the button reads "已兑换". A
     * non-empty msg replaces both the tip and the button label.
     */
    private fun codeUsed(msg: String = "") = binding.run {
        ivResult.setImageResource(R.drawable.ic_scan_result_exchanged)
        tvExchangeTip.visibility = View.GONE
        if (msg.isNotEmpty()) tvExchangedTip.text = msg
        tvExchangedTip.visibility = View.VISIBLE
        btnExchange.isEnabled = false
        btnExchange.text = if (msg.isEmpty()) "已兑换" else msg
    }
}
