/*
 * Shows an order's address, goods, payment, timeline and price from an OrderDetail in the
 * arguments, and is the base for the per-type subclasses chosen in newInstance. onCreate reads the
 * detail; onViewCreated wires the copy buttons, runs the displayButton hook, binds the view model
 * and fills each section. Subclasses call the protected actions; confirmed ones show loading and
 * call the view model. A non-null result, or RESULT_OK from a launched screen, sets RESULT_OK on
 * the host activity and closes it so the caller can refresh.
 */
package com.quavonex.store.ui.order.detail

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ClipboardUtils
import com.quavonex.common.util.DialogUtils
import com.quavonex.common.util.StringUtil
import com.quavonex.store.BaseFragment
import com.quavonex.store.databinding.FragmentStoreOrderDetailBinding
import com.quavonex.store.network.model.OrderDetail
import com.quavonex.store.network.model.OrderGoods
import com.quavonex.store.network.model.OrderType
import com.quavonex.store.network.model.ShippingAddress
import com.quavonex.store.ui.goods.detail.GoodsDetailActivity
import com.quavonex.store.ui.order.refund.StoreApplyRefundActivity
import com.quavonex.store.ui.settlement.StoreSettlementActivity

/**
 * 订单详情基类Fragment
 */
open class StoreOrderDetailFragment : BaseFragment() {

    // 订单详情适配器
    private val adapter = OrderGoodsAdapter()

    // 申请退货
    private val applyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // A successful refund application passes RESULT_OK on to the host activity's own
            // caller, then this screen closes.
            activity?.setResult(RESULT_OK)
            finish()
        }
    }

    // 购买商品
    private val settlementLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // A completed repurchase is reported the same way as a refund application.
            activity?.setResult(RESULT_OK)
            finish()
        }
    }

    // 订单详情数据
    private var detail: OrderDetail? = null

    // 界面状态ViewModel
    protected lateinit var viewModel: StoreOrderViewModel

    /**
     * Assigned in onCreateView; it must not be touched before the view exists.
     */
    protected lateinit var binding: FragmentStoreOrderDetailBinding

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance stores the detail under this key; without it, detail stays null and the show
        // methods skip or hide their sections.
        arguments?.let {
            // 获取订单详情
            detail = it.getSerializable("detail") as OrderDetail?
        }
    }

    override fun onCreateView(
            inflater: android.view.LayoutInflater,
            container: android.view.ViewGroup?,
            savedInstanceState: android.os.Bundle?
    ): android.view.View {
        // Inflated without a parent; the returned root is attached by the fragment framework.
        binding = FragmentStoreOrderDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListener()

        // displayButton runs before bindViewModel assigns viewModel, so an override must not use
        // viewModel directly here; only handlers it sets up for later may use it.
        displayButton(detail)

        bindViewModel()

        showAddressInfo(detail?.address)

        // A null goods list becomes an empty list, so the adapter shows no rows.
        showGoodsInfo(detail?.goodsList ?: ArrayList())

        showPaymentInfo(detail)

        showOrderInfo(detail)

        showPriceInfo(detail)
    }

    /**
     * 设置监听器
     */
    private fun setListener() {

        binding.tvCopy.throttleClick {
            // Nothing is copied and no toast is shown when there is no detail.
            detail?.apply {
                ClipboardUtils.copyText(detail?.orderNo)
                showToast("订单号已复制")
            }

        }

        binding.tvCopyExpressage.throttleClick {
            detail?.apply {
                ClipboardUtils.copyText(detail?.expressageNo)
                showToast("快递单号已复制")
            }
        }
    }

    /**
     * 绑定ViewModel
     */
    private fun bindViewModel() {
        viewModel = getViewModel(StoreOrderViewModel::class.java)

        observeMsg(viewModel.message)

        // 当订单取消成功时，关闭界面，通知上个界面刷新
        observe(viewModel.cancelResult) {
            // hideLoading runs on every emission, including null; only a non-null result closes
            // the screen. The two observers below follow the same rule.
            hideLoading()
            it?.apply {
                activity?.setResult(RESULT_OK)
                finish()
            }
        }

        // 当订单删除成功时，关闭界面，通知上个界面刷新
        observe(viewModel.deleteResult) {
            hideLoading()
            it?.apply {
                activity?.setResult(RESULT_OK)
                finish()
            }
        }

        // 当退货申请取消成功时，关闭界面，通知上个界面刷新
        observe(viewModel.cancelApplyResult) {
            hideLoading()
            it?.apply {
                activity?.setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * 初始化 - 收货信息
     */
    private fun showAddressInfo(address: ShippingAddress?) {
        // With no address, the whole address block is hidden rather than showing blank fields.
        if (address == null) {
            binding.addressLayout.visibility = View.GONE
        } else {
            binding.addressLayout.visibility = View.VISIBLE
            binding.tvName.text = address.name
            binding.tvMobile.text = address.mobile
            binding.tvAddress.text = address.address
        }
    }

    /**
     * 初始化 - 初始化商品信息
     */
    private fun showGoodsInfo(list: List<OrderGoods>) {
        binding.recyclerView.adapter = adapter

        // The clicked position is mapped back to its OrderGoods, and that item's id opens the
        // goods detail screen.
        adapter.setOnItemClickListener { _, _, position ->
            val goods = adapter.getItem(position)
            GoodsDetailActivity.start(requireContext(), goods.id)
        }

        adapter.setList(list)
    }

    /**
     * 初始化 - 初始化支付方式
     */
    private fun showPaymentInfo(detail: OrderDetail?) {
        if (detail == null) return

        // An empty payWay hides the section; otherwise only the text is set, and the visibility
        // stays as the layout defines it.
        if (detail.payWay.isEmpty()) {
            binding.paymentLayout.visibility = View.GONE
        } else {
            binding.tvPayment.text = detail.payWay
        }
    }

    /**
     * 初始化 - 初始化订单信息
     */
    open protected fun showOrderInfo(detail: OrderDetail?) {
        // Each timeline row below is hidden when its string is empty; the pay time row is also
        // hidden when that value is null.
        if (detail == null) return

        // 显示订单号
        binding.tvOrderNumber.text = detail.orderNo ?: ""

        // 显示下单时间
        binding.tvOrderTime.text = detail.createTime ?: ""

        // 显示付款时间
        binding.payTime.visibility =
                if (detail.payTime.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvPayTime.text = detail.payTime ?: ""

        // 显示取消时间
        binding.cancelTime.visibility =
                if (detail.cancelTime.isEmpty()) View.GONE else View.VISIBLE
        binding.tvCancelTime.text = detail.cancelTime

        // 显示完成时间
        binding.finishTime.visibility =
                if (detail.finishTime.isEmpty()) View.GONE else View.VISIBLE
        binding.tvFinishTime.text = detail.finishTime

        // 显示物流信息
        binding.expressageLayout.visibility =
                if (detail.expressageCompanyName.isEmpty()) View.GONE else View.VISIBLE
        binding.tvExpressageName.text = detail.expressageCompanyName

        binding.expressageNoLayout.visibility =
                if (detail.expressageNo.isEmpty()) View.GONE else View.VISIBLE
        binding.tvExpressageNumber.text = detail.expressageNo

        binding.deliverTime.visibility =
                if (detail.deliverTime.isEmpty()) View.GONE else View.VISIBLE
        binding.tvDeliverTime.text = detail.deliverTime

        // 显示退款信息
        binding.refundAuditTime.visibility =
                if (detail.refundAuditTime.isEmpty()) View.GONE else View.VISIBLE
        binding.tvRefundAuditTime.text = detail.refundAuditTime

        // The refund result row appears only for TYPE_REFUND orders; refundSuccess picks both the
        // approved or rejected text and its colour.
        binding.refundResult.visibility =
                if (detail.orderType == OrderType.TYPE_REFUND) View.VISIBLE else View.GONE
        binding.tvRefundResult.text = if (detail.refundSuccess) "审核通过" else "审核不通过"
        binding.tvRefundResult.setTextColor(
                Color.parseColor(
                        if (detail.refundSuccess) {
                            "#00CCA3"
                        } else {
                            "#F56127"
                        }
                )
        )

        binding.auditReason.visibility =
                if (detail.auditReason.isEmpty()) View.GONE else View.VISIBLE
        binding.tvAuditReason.text = detail.auditReason// 审核原因（审核拒绝原因）

        // 如果退货申请正在审核，则不显示审核信息
        if (detail.refundAuditing) {
            binding.refundAuditTime.visibility = View.GONE
            binding.refundResult.visibility = View.GONE
            binding.auditReason.visibility = View.GONE
        }

        // 显示退款申请时间
        binding.refundApplyTime.visibility =
                if (detail.refundApplyTime.isEmpty()) View.GONE else View.VISIBLE
        binding.tvRefundApplyTime.text = detail.refundApplyTime

        binding.refundReason.visibility =
                if (detail.refundReason.isEmpty()) View.GONE else View.VISIBLE
        binding.tvRefundReason.text = detail.refundReason
    }

    /**
     * 初始化 - 初始化价格信息
     */
    private fun showPriceInfo(detail: OrderDetail?) {
        if (detail == null) return

        // 显示商品总价
        binding.tvPrice.text = StringUtil.formatPrice("￥%s", detail.goodsTotalPrice)

        // 显示支付金额
        binding.tvFinalPrice.text = StringUtil.formatPrice("￥%s", detail.finalPrice)

        // 显示运费
        binding.carriageLayout.visibility = if (detail.carriage <= 0) View.GONE else View.VISIBLE
        binding.tvCarriage.text = StringUtil.formatPrice("+￥%s", detail.carriage)
    }

    /**
     * 显示按钮
     */
    open protected fun displayButton(detail: OrderDetail?) {}

    /**
     * 取消待付款的订单
     */
    protected fun cancelOrder(orderId: Int) {
        // Only the confirm button acts; loading then stays visible until cancelResult emits.
        DialogUtils.showCustomDialog(
                context, "确定取消订单吗", "", "点错了", "取消订单", null
        ) { _ ->
            showLoading()
            viewModel.cancelOrder(orderId)
        }
    }

    /**
     * 删除订单
     */
    protected fun deleteOrder(orderId: Int) {
        DialogUtils.showCustomDialog(
                context, "确定删除订单吗", "", "点错了", "删除订单", null
        ) { _ ->
            showLoading()
            viewModel.deleteOrder(orderId)
        }
    }

    /**
     * 申请退货
     */
    protected fun applyRefund(orderId: Int, price: Double?) {
        val context = requireContext()
        // Launched through applyLauncher, so a successful application returns to the handler that
        // closes this screen.
        StoreApplyRefundActivity.start(
                context = context,
                orderId = orderId,
                price = price,
                launcher = applyLauncher
        )
    }

    /**
     * 取消申请退货
     */
    protected fun cancelRefundApply(orderId: Int) {
        DialogUtils.showCustomDialog(
                context, "确定取消退货申请吗", "", "点错了", "取消申请", null
        ) { _ ->
            showLoading()
            viewModel.cancelRefundApply(orderId)
        }
    }

    /**
     * 联系客服
     */
    protected fun customService() {
        // If no app can handle ACTION_DIAL, startActivity throws; the exception is only printed
        // and the screen stays open.
        try {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456"))
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 再次购买
     */
    protected fun purchaseAgain() {
        detail?.apply {
            // The order ID falls back to 0 and the virtual-goods flag to false when they are null;
            // the result comes back to settlementLauncher.
            StoreSettlementActivity.purchaseAgain(
                    context = requireContext(),
                    orderId = detail?.id ?: 0,
                    isVirtualGoods = detail?.isVirtualGoods ?: false,
                    launcher = settlementLauncher
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(detail: OrderDetail): StoreOrderDetailFragment {
            // As an expression without else, this when must cover every OrderType, so each order
            // type needs a matching subclass branch here.
            val fragment = when (detail.orderType) {
                OrderType.TYPE_UNPAID -> UnpaidOrderFragment()
                OrderType.TYPE_CANCELED -> CanceledOrderFragment()
                OrderType.TYPE_WAIT_FOR_DELIVER -> UndeliveredOrderFragment()
                OrderType.TYPE_WAIT_FOR_RECEIVING -> ReceivingOrderFragment()
                OrderType.TYPE_REFUND -> RefundOrderFragment()
                OrderType.TYPE_FINISHED -> FinishedOrderFragment()
            }
            val bundle = Bundle().apply {
                // The key must match the one that onCreate reads back.
                putSerializable("detail", detail)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
