/*
 * Shows the honor items in a RecyclerView backed by HonorViewModel. onCreate sets up the adapter,
 * observes the view model's list and then asks for the first load. Pull-to-refresh and an OK
 * result from the detail screen both reload through loadData. Each list emission stops the refresh
 * animation and replaces the adapter contents.
 */
package com.quavonex.match.ui.honor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.quavonex.match.BaseActivity
import com.quavonex.match.R
import com.quavonex.match.databinding.ActivityHonorListBinding

/**
 * 荣誉列表页，展示所有荣誉项
 */
class HonorListActivity : BaseActivity() {
    private lateinit var binding: ActivityHonorListBinding
    private lateinit var viewModel: HonorViewModel
    private lateinit var adapter: Adapter

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, HonorListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started. Only RESULT_OK reloads; a cancelled return keeps the current
     * list.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 从详情页返回数据，刷新列表数据
        if (result.resultCode == RESULT_OK) {
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHonorListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: the observer calls adapter, and loadData uses viewModel, so both lateinit
        // fields must be set before the first load.
        initRecyclerView()
        bindViewModel()
        loadData()
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    private fun initRecyclerView() {
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view_no_data)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            HonorDetailActivity.start(
                this,
                item.id,
                item.teacher,
                item.certificateUrl,
                launcher
            )
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(HonorViewModel::class.java)
        viewModel.list.observe(this) { list ->
            binding.refreshLayout.finishRefresh()
            adapter.setList(list)
        }
    }

    override fun loadData() {
        viewModel.loadList()
    }
}
