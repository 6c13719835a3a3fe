/*
 * Shows the store's order lists as five tabbed pages that share one search box. Each page is a
 * StoreOrderListFragment built from one list type, and the tab at the same index takes its title,
 * so titles and types must keep the same length and order. The search button hides the keyboard
 * and passes the box's text to the view model's setSearchKey. The activity does not search by
 * itself.
 */
package com.quavonex.store.ui.order.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.store.BaseActivity
import com.quavonex.store.databinding.ActivityStoreOrderListBinding

/**
 * 商城-我的订单: 全部、待付款、待收货、退款中、已完成五个列表, 共用一个搜索框
 */
class StoreOrderListActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, StoreOrderListActivity::class.java))
        }
    }

    private lateinit var binding: ActivityStoreOrderListBinding
    private lateinit var viewModel: OrderActivityViewModel

    /**
     * Index n here labels the page built from types[n]. TabLayoutMediator looks the title up by
     * pager position.
     */
    private val titles = listOf("全部", "待付款", "待收货", "退款中", "已完成")
    private val types = listOf(
        StoreOrderListFragment.LIST_TYPE_ALL,
        StoreOrderListFragment.LIST_TYPE_UNPAID,
        StoreOrderListFragment.LIST_TYPE_RECEIVING,
        StoreOrderListFragment.LIST_TYPE_REFUNDING,
        StoreOrderListFragment.LIST_TYPE_FINISHED
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreOrderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle("我的订单")
        // 各列表页共用这个 view model: 搜索、取消、删除的结果都经由它
        viewModel = getViewModel(OrderActivityViewModel::class.java)
        // Pages are created in the order of types, so pager position n shows the list of types[n].
        binding.viewPager.adapter =
            FragmentAdapter(this, types.map { StoreOrderListFragment.newInstance(it) })
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        binding.btnSearch.throttleClick {
            KeyboardUtils.hideSoftInput(binding.etSearch)
            viewModel.setSearchKey(binding.etSearch.text.toString())
        }
    }
}
