/*
 * Loads the settlement for one goods id and buy type through the view model, shows its prices, and
 * on the settle button submits an order whose number opens the payment screen for a result. The
 * view model's settlement, order and message LiveData drive the screen. The order observer acts
 * only while waitingOrder is set: the click sets it, the observer clears it, and it survives
 * recreation through the saved state. The button stays disabled from submission until an order
 * answer arrives. A RESULT_OK from payment is passed back, and the screen closes.
 */
package com.quavonex.purchase.ui.settlement

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavonex.common.BaseActivity
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.purchase.databinding.ActivitySettlementBinding

/**
 * 确认订单: shows what is bought and its price, makes the order and opens its payment. A paid (or
 * confirmed free) order returns RESULT_OK to the screen that asked for the purchase.
 */
@Route(path = "/purchase/courseSettlement")
class CourseSettlementActivity : BaseActivity() {

    private lateinit var binding: ActivitySettlementBinding
    private lateinit var viewModel: CourseSettlementViewModel

    /**
     * The goods id arrives under "course_id" whatever the buy type is.
     */
    private var goodsId = 0
    private var buyType = 0
    /**
     * The last loaded settlement. It is null until one arrives or after a failed load, and the
     * settle button does nothing while it is null.
     */
    private var data: CourseSettlement? = null

    /**
     * True while an order submitted from this screen has not yet been opened for payment.
     */
    private var waitingOrder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model, and its last order value, outlive recreation, and the new observer gets
        // that value again at once. Only this saved flag tells whether that order was already
        // opened for payment.
        waitingOrder = savedInstanceState?.getBoolean(KEY_WAITING_ORDER) ?: false
        goodsId = intent.getIntExtra("course_id", 0)
        // Defaults to the course type when the caller passes no buy type.
        buyType = intent.getIntExtra("buy_type", ActivityJumpUtil.GOODS_TYPE_COURSE)
        binding = ActivitySettlementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        bindViewModel()
        binding.ivBack.setOnClickListener { finish() }
        binding.btnSettlement.throttleClick {
            // The button is disabled and the flag set before submitting, so the order observer
            // knows the answer belongs to a click on this screen.
            val data = data ?: return@throttleClick
            binding.btnSettlement.isEnabled = false
            showLoading()
            waitingOrder = true
            viewModel.submitOrder(buyType, goodsId, data)
        }
        // The settlement observer ends this loading state on failure too, because the view model
        // then posts null.
        showLoading()
        loadData()
    }

    override fun loadData() {
        viewModel.loadData(buyType, goodsId)
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(CourseSettlementViewModel::class.java)
        viewModel.settlement.observe(this) {
            hideLoading()
            data = it
            showData(it)
        }
        viewModel.order.observe(this) {
            // Runs on success and on failure (a failure posts null), so loading ends and the
            // button comes back either way.
            hideLoading()
            binding.btnSettlement.isEnabled = true
            // A value delivered again after recreation, or after the order was already opened,
            // stops here.
            if (!waitingOrder) return@observe
            waitingOrder = false
            // On a failed submission the flag is already cleared and nothing opens, so the user
            // can press again.
            val orderNo = it?.orderNo ?: return@observe
            ActivityJumpUtil.jumpToPayment(this, orderNo, REQUEST_CODE_PAY)
        }
        viewModel.message.observe(this) {
            showToast(it)
        }
    }

    private fun showData(data: CourseSettlement?) {
        // A null from a failed load leaves the texts as they were.
        data ?: return
        GlideManager.showTextbookCover(this, data.courseCover, binding.ivCourseCover)
        binding.tvCourseName.text = data.courseName
        binding.tvCurrentPrice.text = StringUtil.numberFormat("￥%s", data.currentPrice)
        binding.tvOriginalPrice.text = StringUtil.numberFormat("￥%s", data.originalPrice)
        binding.tvItemPrice.text = StringUtil.numberFormat("￥%s", data.currentPrice)
        // Saved amount is the original price minus the current price, with a missing price counted
        // as 0. For example, 99.0 and 79.0 give a difference of 20.0.
        binding.tvHasDiscount.text = StringUtil.numberFormat(
            "已优惠￥%s",
            (data.originalPrice ?: 0.0) - (data.currentPrice ?: 0.0)
        )
        binding.tvHasReduction.text = StringUtil.numberFormat("立减￥%s", data.reduction)
        // Both the total and the final price show the payable amount from the server; the screen
        // does not compute it.
        binding.tvTotalPrice.text = StringUtil.numberFormat("￥%s", data.finalPrice)
        binding.tvFinalPrice.text = StringUtil.numberFormat("￥%s", data.finalPrice)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_WAITING_ORDER, waitingOrder)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The payment screen answers RESULT_OK only when the order was paid or confirmed free.
        if (requestCode == REQUEST_CODE_PAY && resultCode == RESULT_OK) {
            // Hands the success to the screen that started this one for a result, then closes.
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        private const val REQUEST_CODE_PAY = 0x124
        private const val KEY_WAITING_ORDER = "waiting_order"
    }
}
