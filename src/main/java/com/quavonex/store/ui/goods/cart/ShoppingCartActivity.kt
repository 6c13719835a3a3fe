/*
 * Shows a paged, searchable shopping cart where the user can select rows, change quantities,
 * delete rows, move rows to a collection or check out the selected ones. Clicks in rows and in the
 * bottom bar change CartItem objects in place, recompute the price footer locally, and pass the
 * change to ShoppingCartViewModel. The view model's data, deleteResult and cartCountChanged
 * streams then update the list, paging and select-all state. pageIndex and searchKey decide which
 * page is asked for, and selectedItemList keeps the selection across reloads.
 */
package com.quavonex.store.ui.goods.cart

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.Gson
import com.quavonex.common.util.StringUtil
import com.quavonex.store.BaseActivity
import com.quavonex.store.R
import com.quavonex.store.databinding.ActivityShoppingCartBinding
import com.quavonex.store.network.model.CartItem
import com.quavonex.store.ui.goods.detail.GoodsDetailActivity
import com.quavonex.store.ui.settlement.StoreSettlementActivity
import com.scwang.smart.refresh.header.ClassicsHeader

class ShoppingCartActivity : BaseActivity() {

    private lateinit var binding: ActivityShoppingCartBinding
    private lateinit var viewModel: ShoppingCartViewModel
    private val adapter = CartAdapter()
    /**
     * Kept across reloads: the data observer re-marks fresh items whose id matches an entry here,
     * so a selection survives refresh and paging.
     */
    private val selectedItemList = ArrayList<CartItem>()
    /**
     * Starts at 1. A value of 1 makes the data observer replace the list, and any higher value
     * makes it append.
     */
    private var pageIndex = 1
    private var searchKey = ""

    /**
     * On a finished checkout the selection is cleared before refreshData, so the observer does not
     * re-mark the items that were bought.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 支付完成后，重新刷新列表

            if (result.resultCode == RESULT_OK) {
                selectedItemList.clear()
                resetPrice()
                refreshData()
                setResult(RESULT_OK)
                viewModel.loadCartCount()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShoppingCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()

        val header = ClassicsHeader(this).apply {
            setPrimaryColor(Color.parseColor("#F4F4F4"))
        }
        binding.refreshLayout.setRefreshHeader(header)
        binding.refreshLayout.setOnRefreshListener { refreshData() }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // With no item animator, the many notifyItemChanged calls redraw rows without the default
        // change animation.
        binding.recyclerView.itemAnimator = null

        adapter.setEmptyView(R.layout.empty_view_loading_data)
        // pageIndex is raised before loading, so the observer takes its append branch for the
        // result.
        adapter.loadMoreModule.setOnLoadMoreListener {
            pageIndex++
            loadData()
        }
        adapter.setOnItemChildClickListener { _, v, i ->
            val item = adapter.getItem(i)
            if (v.id == R.id.content) {
                GoodsDetailActivity.start(this, item.goodsId)
            }

            if (v.id == R.id.clickView) {
                changeItemSelectedState(item)
                adapter.notifyItemChanged(i)
            }

            // RESULT_OK is set as soon as the request is sent, not when the delete result arrives.
            if (v.id == R.id.delete_goods || v.id == R.id.item_delete_goods) {
                setResult(RESULT_OK)
                viewModel.delete(arrayListOf(item.goodsId))
            }

            if (v.id == R.id.move_to_collected) {
                setResult(RESULT_OK)
                viewModel.moveToCollection(item.goodsId)
            }

            // 商品减
            if (v.id == R.id.item_subtract_goods_count) {
                // Count never goes below 1, so tapping subtract at 1 does nothing. The row and the
                // footer update first, then the new count goes to the view model.
                if (item.count > 1) {
                    item.count -= 1
                    adapter.notifyItemChanged(i)
                    calculatePrice()

                    viewModel.changeGoodsCount(item.goodsId, item.count)
                }
            }

            // 商品加
            if (v.id == R.id.item_add_goods_count) {
                // Capped at stockCount. With count 5 and stockCount 5, a tap on add is ignored.
                if (item.count < item.stockCount) {
                    item.count += 1
                    adapter.notifyItemChanged(i)
                    calculatePrice()

                    viewModel.changeGoodsCount(item.goodsId, item.count)
                }
            }
        }
    }

    /**
     * Selecting may turn select-all on through checkSelectAll. Deselecting always turns it off,
     * because checkSelectAll can only turn it on.
     */
    private fun changeItemSelectedState(item: CartItem) {
        item.isSelected = !item.isSelected
        if (item.isSelected) {
            selectedItemList.add(item)
            checkSelectAll()
        } else {
            selectedItemList.remove(item)
            if (binding.tvSelectAll.isSelected) {
                binding.tvSelectAll.isSelected = false
            }
        }
        calculatePrice()
    }

    /**
     * Totals come from adapter.data, not from selectedItemList. For example, selected rows at 12.5
     * × 2 and 3.0 × 1 give 28.0 and "已选：2件", which counts rows, not units.
     */
    private fun calculatePrice() {
        val list = adapter.data.filter { it.isSelected }
        if (list.isEmpty()) {
            resetPrice()
            return
        }

        binding.tvTotalCount.text = StringUtil.format("已选：%d件", list.size)

        var price = 0.0
        list.forEach {
            price += it.price * it.count
        }

        binding.tvPrice.text = StringUtil.formatPrice("￥%s", price)
    }

    private fun resetPrice() {
        binding.tvTotalCount.text = "已选：0件"
        binding.tvPrice.text = "￥0"
    }

    private fun bindViewModel() {
        viewModel = getViewModel(ShoppingCartViewModel::class.java)
        observeMsg(viewModel.message)
        observe(viewModel.data) {
            // Selection is matched by id, while the delete observer matches by goodsId.
            if (selectedItemList.isNotEmpty()) {
                it.forEach { item ->
                    if (selectedItemList.any { select -> select.id == item.id }) {
                        item.isSelected = true
                    }
                }
            }

            // The first page stops the refresh spinner, swaps the loading placeholder for the
            // no-data view and replaces the list. Later pages append, and an empty page ends
            // load-more.
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh()
                adapter.setEmptyView(R.layout.empty_view_no_data)
                adapter.setList(it)
            } else {
                if (it.isEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.addData(it)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }

            checkSelectAll()
        }

        observe(viewModel.deleteResult) {
            // Only a successful delete changes the UI. Each returned id is converted with toInt
            // and matched to goodsId in both the adapter and the selection.
            if (it.second) {
                it.first.forEach { id ->
                    adapter.data.firstOrNull { cart -> cart.goodsId == id.toInt() }?.let { item ->
                        adapter.remove(item)
                    }

                    selectedItemList.firstOrNull { cart -> cart.goodsId == id.toInt() }?.let { item ->
                        selectedItemList.remove(item)
                    }
                }

                checkSelectAll()
                calculatePrice()
            }
        }

        // RESULT_CANCELED replaces any RESULT_OK set earlier in this screen.
        observe(viewModel.cartCountChanged) {
            if (it) {
                setResult(RESULT_CANCELED)
            }
        }
    }

    /**
     * Only ever turns select-all on, or off for an empty list. A partial selection leaves the
     * current state unchanged.
     */
    private fun checkSelectAll() {
        if (adapter.data.isEmpty()) {
            binding.tvSelectAll.isSelected = false
            return
        }

        if (adapter.data.none { !it.isSelected }) {
            binding.tvSelectAll.isSelected = true
        }
    }

    private fun setListener() {
        // Manage mode swaps the price, count and buy views for the delete button. INVISIBLE keeps
        // their layout space, so the bar does not shift.
        throttleClick(binding.tvManage, 300) {
            binding.tvManage.isSelected = !binding.tvManage.isSelected
            val isSelected = binding.tvManage.isSelected
            binding.tvManage.text = if (isSelected) "完成" else "管理"
            binding.priceLayout.visibility = if (isSelected) View.INVISIBLE else View.VISIBLE
            binding.tvTotalCount.visibility = if (isSelected) View.INVISIBLE else View.VISIBLE
            binding.tvBuy.visibility = if (isSelected) View.INVISIBLE else View.VISIBLE
            binding.tvDelete.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            adapter.changeManageMode(isSelected)
        }

        throttleClick(binding.btnSearch) { search() }

        throttleClick(binding.tvSelectAll, 300) {
            binding.tvSelectAll.isSelected = !binding.tvSelectAll.isSelected
            val isSelected = binding.tvSelectAll.isSelected

            // Applies only to pages loaded so far. Rows loaded later stay unselected unless their
            // id is already in selectedItemList.
            adapter.data.forEach { it.isSelected = isSelected }
            adapter.notifyItemRangeChanged(0, adapter.data.size)

            selectedItemList.clear()
            if (isSelected) {
                selectedItemList.addAll(adapter.data)
            }

            calculatePrice()
        }

        throttleClick(binding.tvDelete) { delete() }

        throttleClick(binding.tvBuy) { buy() }
    }

    private fun search() {
        val key = binding.etInput.text.toString()
        // The same key is ignored, so repeated taps do not reload. A new key restarts from page 1.
        if (key == searchKey) {
            return
        }

        KeyboardUtils.hideSoftInput(binding.etInput)
        searchKey = key
        refreshData()
    }

    private fun delete() {
        // Sends every selected goodsId in one request. The adapter and the selection change only
        // when deleteResult reports success.
        val list = adapter.data.filter { it.isSelected }
        if (list.isEmpty()) {
            return
        }

        setResult(RESULT_OK)
        viewModel.delete(list.map { it.goodsId })
    }

    private fun buy() {
        val list = adapter.data.filter { it.isSelected }
        if (list.isEmpty()) {
            return
        }

        // Each selected row becomes an object with id, goodsId and payCount. Gson writes them as a
        // JSON array in list order, for example [{"id":7,"goodsId":31,"payCount":2}].
        val submitList = list.map {
            mapOf<String, Any>("id" to it.id, "goodsId" to it.goodsId, "payCount" to it.count)
        }
        val json = Gson().toJson(submitList)
        StoreSettlementActivity.cart(this, json, launcher)
    }

    private fun refreshData() {
        pageIndex = 1
        loadData()
    }

    override fun loadData() {
        viewModel.loadData(searchKey, pageIndex)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ShoppingCartActivity::class.java)
            launcher.launch(intent)
        }
    }
}
