/*
 * Shows one paged list of store orders, filtered by a list type taken from the fragment arguments,
 * and turns taps on each row into order actions. Each page request sends the type, the current
 * search key and the page number to StoreOrderListViewModel, whose data feed either replaces the
 * list (page 1) or appends to it. Cancel, delete and cancel-refund requests go through
 * OrderActivityViewModel, and its result feeds decide whether to reload page 1 or just remove a
 * row. A reload asked for while the fragment is not resumed is put off through needRefreshData
 * until the next onResume.
 */
package com.quavonex.store.ui.order.list

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import com.quavonex.common.util.DialogUtils
import com.quavonex.store.BaseFragment
import com.quavonex.store.R
import com.quavonex.store.databinding.FragmentStoreOrderListBinding
import com.quavonex.store.network.model.OrderType.TYPE_CANCELED
import com.quavonex.store.network.model.OrderType.TYPE_FINISHED
import com.quavonex.store.network.model.OrderType.TYPE_REFUND
import com.quavonex.store.network.model.OrderType.TYPE_UNPAID
import com.quavonex.store.network.model.OrderType.TYPE_WAIT_FOR_DELIVER
import com.quavonex.store.network.model.OrderType.TYPE_WAIT_FOR_RECEIVING
import com.quavonex.store.ui.order.detail.StoreOrderDetailActivity
import com.quavonex.store.ui.order.refund.StoreApplyRefundActivity
import com.quavonex.store.ui.pay.StorePaymentActivity
import com.quavonex.store.ui.settlement.StoreSettlementActivity

/**
 * 订单列表界面
 */
class StoreOrderListFragment : BaseFragment() {

    /**
     * Filter sent with every page request; getInt falls back to the current value, so
     * LIST_TYPE_ALL stays when no "type" argument was given.
     */
    private var type = LIST_TYPE_ALL

    companion object {

        const val LIST_TYPE_ALL = -1
        const val LIST_TYPE_UNPAID = 0      //待付款
        const val LIST_TYPE_RECEIVING = 1   //待收货
        const val LIST_TYPE_REFUNDING = 2   //退款中
        const val LIST_TYPE_FINISHED = 3    //已完成

        /**
         * Stores the list type under the "type" key that onCreate reads back; any int is accepted
         * without a check.
         */
        @JvmStatic
        fun newInstance(type: Int): StoreOrderListFragment = StoreOrderListFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }

    private lateinit var binding: FragmentStoreOrderListBinding
    /**
     * Created once per fragment instance, so a recreated view reattaches the same adapter and its
     * rows.
     */
    private val adapter = OrderAdapter()
    private lateinit var viewModel: StoreOrderListViewModel
    private lateinit var activityViewModel: OrderActivityViewModel
    /**
     * One-based page number: refreshData sets it to 1, loadMore raises it before asking, and the
     * data observer reads it to choose between replacing and appending rows.
     */
    private var pageIndex = 1
    /**
     * Last keyword received from activityViewModel.searchKey; empty until the first one arrives,
     * and reused by every later request.
     */
    private var searchKey = ""

    /**
     * Starts true so the first onResume loads page 1; observers set it again when a reload is
     * needed while the fragment is not resumed.
     */
    private var needRefreshData = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("type", type)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStoreOrderListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefreshData) {
            refreshData()
            // Cleared after loading so that later resumes do not refetch unless something asked
            // for it.
            needRefreshData = false
        }
    }

    /**
     * Used by the detail, refund and repurchase screens; on RESULT_OK or result code 86868 it
     * posts the current search key again, and the searchKey observer turns that into a reload of
     * page 1.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK || it.resultCode == 86868) {
            activityViewModel.setSearchKey(searchKey)
        }
    }

    /**
     * Payment results count only on RESULT_OK and then reload the same way.
     */
    private val payLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            activityViewModel.setSearchKey(searchKey)
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // Loading placeholder until the first page arrives; the data observer then swaps in the
        // no-data view.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            StoreOrderDetailActivity.start(requireContext(), item.id, launcher)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            // Separate ifs rather than else branches; only the block whose id matches the tapped
            // view does anything.
            if (view.id == R.id.clickView) {   //详情
                StoreOrderDetailActivity.start(requireContext(), item.id, launcher)
            }
            if (view.id == R.id.item_button_one) {
                // For the first button the order type picks the action: cancel while unpaid,
                // delete once canceled, refund request while waiting to ship or to be received.
                if (item.orderType == TYPE_UNPAID) {    //待支付 -- 取消订单
                    cancelOrder(item.id)
                }
                if (item.orderType == TYPE_CANCELED) {  //已取消 -- 删除订单
                    deleteOrder(item.id)
                }
                if (item.orderType == TYPE_WAIT_FOR_DELIVER) {  //待发货 -- 申请退款
                    applyRefund(item.id, item.refundPrice)
                }
                if (item.orderType == TYPE_WAIT_FOR_RECEIVING){ //待收货 -- 申请退款
                    applyRefund(item.id, item.refundPrice)
                }
                if (item.orderType == TYPE_REFUND) {            //退款中
                    // The refund flags are checked one by one, so if more than one is true, each
                    // matching action runs.
                    if (item.refundAuditing) {          //审核中 -- 取消申请
                        cancelRefundApply(item.id)
                    }
                    if (item.refundAuditFail) {         //审核失败 -- 联系客服
                        customService()
                    }
                    if (item.refundSuccess) {           //退款成功 -- 删除订单
                        deleteOrder(item.id)
                    }
                    if (item.refundFail) {              //退款失败 -- 重新申请
                        applyRefund(item.id, item.refundPrice)
                    }
                }
            }
            if (view.id == R.id.item_button_two) {
                // The second button pays for unpaid orders; every other type falls into the when
                // below.
                if (item.orderType == TYPE_UNPAID) {        //待支付 -- 立即支付
                    pay(item.id, item.orderPrice)
                } else {
                    when (item.orderType) {
                        TYPE_FINISHED -> {          //已完成 -- 查看资料或再次购买
                            if (item.isVirtualGoods) {  //虚拟商品 -- 查看资料
                                // Asks for the file link of the first goods item, or for id 0 when
                                // the goods list is empty.
                                checkFileUrl(item.goodsList.firstOrNull()?.id ?: 0)
                            } else {                    //实物商品 -- 再次购买
                                purchaseAgain(item.id, item.isVirtualGoods)
                            }
                        }
                        TYPE_REFUND -> {            //退款中 ：审核退款失败 -- 重新申请  ，  其他 -- 再次购买
                            if (item.refundAuditFail) {
                                applyRefund(item.id, item.refundPrice)
                            } else {
                                purchaseAgain(item.id, item.isVirtualGoods)
                            }
                        }
                        else -> {                   //其他状态 -- 再次购买
                            purchaseAgain(item.id, item.isVirtualGoods)
                        }
                    }
                }
            }
        }
    }

    private fun bindViewModel() {
        viewModel = getViewModel(StoreOrderListViewModel::class.java)
        observe(viewModel.data) {
            // Example: a refresh gives pageIndex 1, and the reply replaces all rows; scrolling
            // makes it 2, and an empty reply calls loadMoreEnd while a non-empty one is appended.
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh()
                adapter.setEmptyView(R.layout.empty_view_no_data)
                adapter.setList(it)
            } else if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                adapter.addData(it)
                adapter.loadMoreModule.loadMoreComplete()
            }
        }

        observe(viewModel.fileUrl) {
            hideLoading()
            // An empty link only hides the loading indicator and shows no dialog.
            if (it.isNotEmpty()) {
                DialogFileUrl.newInstance(it).show(childFragmentManager, "url")
            }
        }

        activityViewModel = getViewModel(OrderActivityViewModel::class.java, true)
        observeMsg(activityViewModel.message)
        observe(activityViewModel.searchKey) { keyword ->
            searchKey = keyword
            // Reload at once when visible; otherwise put it off to onResume.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                refreshData()
            } else {
                needRefreshData = true
            }
        }
        observe(activityViewModel.cancelResult) {
            hideLoading()
            it?.let {
                // Only lists that can hold unpaid orders reload after a cancel.
                if ((type == LIST_TYPE_ALL) || (type == LIST_TYPE_UNPAID)) {
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        refreshData()
                    } else {
                        needRefreshData = true
                    }
                }
            }
        }
        observe(activityViewModel.deleteResult) {
            hideLoading()
            it?.let {
                // Deleting removes the row locally with no reload; an id not in this list changes
                // nothing.
                adapter.data.find { item -> item.id == it }?.let { order ->
                    adapter.remove(order)
                }
            }
        }
        observe(activityViewModel.cancelApplyResult) {
            hideLoading()
            it?.let {
                // Every list except the unpaid one reloads after a refund request is withdrawn.
                if (type != LIST_TYPE_UNPAID) {
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        refreshData()
                    } else {
                        needRefreshData = true
                    }
                }
            }
        }
    }

    override fun loadData() {
        viewModel.loadData(type, searchKey, pageIndex)
    }

    private fun loadMore() {
        pageIndex++
        loadData()
    }

    private fun refreshData() {
        pageIndex = 1
        loadData()
    }

    private fun cancelOrder(orderId: Int) {
        // The confirm callback shows the loader and sends the request; the cancelResult observer
        // hides the loader again. The null action lets the other button just close the dialog.
        DialogUtils.showCustomDialog(context, "确定取消订单吗", "", "点错了", "取消订单",
            null,
            {
                showLoading()
                activityViewModel.cancelOrder(orderId)
            })
    }

    private fun deleteOrder(orderId: Int) {
        DialogUtils.showCustomDialog(context, "确定删除订单吗", "", "点错了", "删除订单",
            null,
            {
                showLoading()
                activityViewModel.deleteOrder(orderId)
            })
    }

    private fun applyRefund(orderId: Int, price: Double?) {
        // The refund price is passed on as it is, even when null.
        StoreApplyRefundActivity.start(requireContext(), orderId, price, launcher)
    }

    private fun cancelRefundApply(orderId: Int) {
        DialogUtils.showCustomDialog(context, "确定取消退货申请吗", "", "点错了", "取消申请",
            null,
            {
                showLoading()
                activityViewModel.cancelRefundApply(orderId)
            })
    }

    private fun pay(orderId: Int, price: Double?) {
        // A null order price is sent as 0.0.
        StorePaymentActivity.start(requireContext(), orderId, price ?: 0.0, true, payLauncher)
    }

    private fun purchaseAgain(orderId: Int, isVirtualGoods: Boolean) {
        StoreSettlementActivity.purchaseAgain(requireContext(), orderId, isVirtualGoods, launcher)
    }

    private fun checkFileUrl(goodsId: Int) {
        showLoading()
        viewModel.loadFileUrl(goodsId)
    }

    private fun customService() {
        // The dial intent is wrapped in try/catch, so a failed startActivity, for example with no
        // dialer app, is only printed.
        try {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456"))
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
