/*
 * Shows the user's collected goods as a paged list backed by CollectedGoodsViewModel.
 * Pull-to-refresh resets the page to 1, and load-more moves to the next page. The data observer
 * uses the page number to decide whether a result replaces the list or is appended. Two paths
 * remove an item by id: a successful delete reported by the view model, and the detail page
 * returning with the collected state changed.
 */
package com.quavonex.store.ui.goods.collected

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts

import com.quavonex.store.BaseActivity
import com.quavonex.store.R
import com.quavonex.store.databinding.ActivityCollectedGoodsBinding
import com.quavonex.store.ui.goods.detail.GoodsDetailActivity

class CollectedGoodsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CollectedGoodsActivity::class.java))
        }
    }

    private lateinit var binding: ActivityCollectedGoodsBinding
    private lateinit var viewModel: CollectedGoodsViewModel
    private val adapter = GoodsAdapter()
    /**
     * Refresh, load-more and the data observer all share this value. Page 1 means the next result
     * replaces the list; any higher page means it is appended.
     */
    private var pageIndex = 1

    // Drops the item from the list when the detail page reports its collected state changed
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.also { data ->
                    val stateChanged = data.getBooleanExtra("collected_state_changed", false)
                    // If the extra is missing, the default 0 goes to removeItem, which then
                    // removes nothing unless some item has id 0.
                    val goodsId = it.data?.getIntExtra("goods_id", 0)
                    if (stateChanged) {
                        removeItem(goodsId)
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollectedGoodsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        bindViewModel()
        loadData()
        binding.refreshLayout.setOnRefreshListener {
            // Resetting to 1 before loading makes the observer replace the list instead of
            // appending to it.
            pageIndex = 1
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // The loading placeholder stays until the first page arrives. At that point the observer
        // swaps in the no-data view.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The page is incremented before the request, so pageIndex always names the page being
            // fetched when its result arrives.
            pageIndex++
            loadData()
        }
        adapter.setOnItemClickListener { _, _, position ->
            GoodsDetailActivity.start(
                this,
                adapter.getItem(position).id,
                launcher
            )
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            if (view.id == R.id.item_add_to_cart) {
                viewModel.addToCart(item.id)
            }
            if (view.id == R.id.item_delete_goods) {
                showLoading()
                viewModel.delete(item.id)
            }
        }
    }

    private fun bindViewModel() {
        viewModel = getViewModel(CollectedGoodsViewModel::class.java)
        observeMsg(viewModel.message)
        observe(viewModel.data) {
            // A first page, whether from the initial load or a refresh, stops the refresh spinner
            // and replaces the data. For later pages, an empty result ends load-more for good, and
            // a non-empty one is appended.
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
        }
        observe(viewModel.deleteResult) {
            hideLoading()
            // first is the success flag and second the goods id. On failure the loading overlay is
            // still hidden, but the list stays unchanged.
            if (it.first) {
                removeItem(it.second)
            }
        }
    }

    private fun removeItem(goodsId: Int?) {
        // Matching by id rather than position keeps this correct after paging or earlier removals.
        // If nothing matches, nothing happens.
        adapter.data.find { it.id == goodsId }?.also {
            adapter.remove(it)
        }
    }

    override fun loadData() {
        viewModel.loadData(pageIndex)
    }
}
