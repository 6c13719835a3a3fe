/*
 * Shows the user's points total, a paged list of point records and a button that opens the rule
 * dialog. onCreate sets up the adapter, subscribes to the view model's LiveData, wires the
 * listeners and then loads page 1. Each load-more event increments pageIndex before asking the
 * view model for that page. The list observer reads the same pageIndex to decide whether to
 * replace the list or append to it.
 */
package com.quavonex.main.ui.points

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.util.Utils
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityMyPointsBinding
import com.quavonex.main.ui.BaseActivity

class MyPointsActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyPointsActivity::class.java))
        }
    }

    private lateinit var binding: ActivityMyPointsBinding
    /**
     * Starts at 1 and is only ever incremented. The list observer relies on it to tell a
     * first-page result from a later one.
     */
    private var pageIndex = 1
    private lateinit var adapter: PointAdapter
    private lateinit var viewModel: MyPointsViewModel
    private var rule = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyPointsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.transparentStatusBar(this, R.id.topView)
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()
    }

    private fun initRecyclerView() {
        adapter = PointAdapter()
        binding.recyclerView.adapter = adapter
        @SuppressLint("InflateParams") val emptyView =
            View.inflate(context, R.layout.empty_view_no_exam, null)
        emptyView.findViewById<TextView>(R.id.text).text = "暂无明细"
        adapter.setEmptyView(emptyView)
        adapter.loadMoreModule.setOnLoadMoreListener {
            pageIndex++
            loadData()
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[MyPointsViewModel::class.java]
        viewModel.totalCount.observe(this) { binding.tvMyPoints.text = it.toString() }
        viewModel.list.observe(this) {
            // The first page replaces the adapter's data and hides the loader that loadData showed
            // for it.
            if (pageIndex == 1) {
                hideLoading()
                adapter.setList(it)
            } else {
                // An empty later page ends paging. If page 2 is empty, loadMoreEnd(true) is
                // called; if page 3 is empty, loadMoreEnd(false) is called.
                if (it.isEmpty()) {
                    // Hide the end-of-list footer when only the first page exists
                    adapter.loadMoreModule.loadMoreEnd(pageIndex == 2)
                } else {
                    adapter.addData(it)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        viewModel.rule.observe(this) {
            // The rule text is cached here so the dialog can open with the latest value without
            // making another request.
            rule = it
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvRule.throttleClick {
            DialogPointsRule
                .newInstance(rule)
                .show(supportFragmentManager, "rule")
        }
    }

    override fun loadData() {
        // Only page 1 shows the full-screen loader; later pages use the adapter's load-more footer
        // instead.
        if (pageIndex == 1) {
            showLoading()
        }
        viewModel.loadData(pageIndex)
    }
}
