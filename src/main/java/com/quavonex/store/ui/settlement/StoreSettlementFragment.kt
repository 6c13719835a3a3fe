/*
 * Runs a checkout screen for store goods. It asks StoreSettlementViewModel for a pre-order, shows
 * its goods, points and prices, then submits the order and opens StorePaymentActivity with the
 * order id it gets back. For physical goods, data loads only once a child address fragment reports
 * an address; virtual goods load at once. The waitingOrder flag, kept across recreation, links an
 * orderId emission to a submission made here. When the payment activity returns, whatever its
 * result, the host activity's result is set to RESULT_OK and finish() is called.
 */
package com.quavonex.store.ui.settlement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quavonex.common.util.StringUtil
import com.quavonex.store.BaseFragment
import com.quavonex.store.R
import com.quavonex.store.databinding.FragmentStoreSettlementBinding
import com.quavonex.store.network.model.AddressInfo
import com.quavonex.store.network.model.PreOrder
import com.quavonex.store.ui.order.detail.OrderGoodsAdapter
import com.quavonex.store.ui.pay.StorePaymentActivity

class StoreSettlementFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(isVirtualGoods: Boolean): StoreSettlementFragment {
            return StoreSettlementFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_virtual_goods", isVirtualGoods)
                }
            }
        }

        private const val KEY_WAITING_ORDER = "waiting_order"
    }

    private var isDeductible = true
    private lateinit var viewModel: StoreSettlementViewModel
    private val adapter = OrderGoodsAdapter()
    /**
     * Latest pre-order from the view model; submitOrder does nothing while it is null, and its
     * finalPrice is the amount passed to payment.
     */
    private var preOrder: PreOrder? = null
    /**
     * Set only by the address fragment callback; generateOrder gets its id and submitOrder gets
     * the whole object.
     */
    private var addressInfo: AddressInfo? = null
    private lateinit var binding: FragmentStoreSettlementBinding
    private var isVirtualGoods = false

    /**
     * True while an order submitted from this screen has not yet been opened for payment.
     */
    private var waitingOrder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the flag lets an order id that arrives after recreation still start payment
        // for a submission made before it.
        waitingOrder = savedInstanceState?.getBoolean(KEY_WAITING_ORDER) ?: false
        arguments?.let { args ->
            isVirtualGoods = args.getBoolean("is_virtual_goods", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStoreSettlementBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        setListener()

        if (!isVirtualGoods) {
            // 仅实体商品加载地址选择碎片
            val addressFragment = SettlementAddressFragment.newInstance()
            // Each address change requests a fresh pre-order, so prices and carriage follow the
            // chosen address.
            addressFragment.onAddressChange = {
                this.addressInfo = it
                loadData()
            }
            // Allowing state loss means the commit does not throw if state was already saved,
            // though the transaction may then be lost.
            childFragmentManager.beginTransaction()
                .replace(R.id.addressFragment, addressFragment)
                .commitAllowingStateLoss()
        } else {
            // 虚拟商品直接加载数据
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    private fun bindViewModel() {
        viewModel = getViewModel(StoreSettlementViewModel::class.java, true)
        observeMsg(viewModel.message)

        observe(viewModel.preOrder) { order ->
            preOrder = order
            showOrderInfo(order)
        }

        // Every emission re-enables the button and hides the loading shown by submitOrder, even
        // when orderId is null. Payment only starts for an order submitted from this screen and
        // when both an order id and a pre-order exist.
        observe(viewModel.orderId) { orderId ->
            hideLoading()
            binding.btnSettlement.isEnabled = true
            // Clearing the flag before payment starts means one submission opens payment at most
            // once; other emissions only reset the button.
            if (!waitingOrder) return@observe
            waitingOrder = false
            orderId?.let {
                preOrder?.let { preOrderObj ->
                    StorePaymentActivity.start(
                        requireContext(),
                        it,
                        preOrderObj.finalPrice,
                        false,
                        launcher
                    )
                }
            }
        }
    }

    private fun setListener() {
        binding.switchButton.setOnClickListener {
            // The switch stays disabled until showOrderInfo sets it again from the new pre-order's
            // pointsDeductible, so toggles cannot stack requests.
            binding.switchButton.isEnabled = false
            loadData()
        }
        binding.btnSettlement.throttleClick { submitOrder() }
    }

    private fun showOrderInfo(order: PreOrder?) {
        // A null pre-order leaves the previous display unchanged.
        order ?: return

        adapter.setList(order.goodsList)
        binding.switchButton.isEnabled = order.pointsDeductible

        // 积分信息
        binding.tvTotalPoints.text =
            StringUtil.numberFormat("积分抵扣(共%s积分)", order.totalPoints)
        if (order.pointsDeductible) {
            binding.tvDeductedPoints.text =
                StringUtil.numberFormat("最高可抵扣%s积分", order.deductedPoints)
        } else {
            binding.tvDeductedPoints.text = "不可使用积分抵扣"
        }

        // 价格信息
        binding.tvPrice.text = StringUtil.formatPrice("￥%s", order.totalPrice)
        binding.tvFinalPrice.text = StringUtil.formatPrice("￥%s", order.finalPrice)

        // 积分抵扣金额
        binding.pointsDeductionLayout.isVisible = order.deductedFromPoints > 0
        binding.tvDeductedFromPoints.text =
            StringUtil.formatPrice("-￥%s", order.deductedFromPoints)

        // 运费
        binding.carriageLayout.isGone = order.carriage <= 0
        binding.tvCarriage.text = StringUtil.formatPrice("+￥%s", order.carriage)

        // 实付金额
        binding.tvRealPrice.text = StringUtil.formatPrice("￥%s", order.finalPrice)
    }

    override fun loadData() {
        // A checked switch is sent as 1 and an unchecked one as 0; the address id is null for
        // virtual goods.
        viewModel.generateOrder(
            if (binding.switchButton.isChecked) 1 else 0,
            addressInfo?.id
        )
    }

    private fun submitOrder() {
        // Only physical goods need an address before submitting.
        if (!isVirtualGoods && addressInfo == null) {
            showToast("请填写收货地址")
            return
        }

        // With no pre-order, a tap is ignored; otherwise the button stays disabled and loading
        // stays shown until the orderId observer undoes both.
        preOrder?.let {
            binding.btnSettlement.isEnabled = false
            showLoading()
            waitingOrder = true
            viewModel.submitOrder(
                if (binding.switchButton.isChecked) 1 else 0,
                addressInfo
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_WAITING_ORDER, waitingOrder)
    }

    /**
     * Registered in a property initializer so registration happens when the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        activity?.setResult(Activity.RESULT_OK)
        finish()
    }
}
