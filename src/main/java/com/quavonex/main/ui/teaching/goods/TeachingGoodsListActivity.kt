/*
 * Shows a paged list of teaching goods that the user can pull to refresh and scroll to load more.
 * onCreate inflates the layout, wires the list and its listeners, starts observing the view model,
 * and then requests page 1. Pull-to-refresh sets pageIndex back to 1 and load-more increments it;
 * each change is followed by a request for that page. The observer reads the shared pageIndex when
 * a result arrives: for page 1 it replaces the whole list, and for later pages it appends results
 * or ends paging.
 */
package com.quavonex.main.ui.teaching.goods

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavonex.common.app.AppData
import com.quavonex.course.ui.teacher.TeacherBookDetailActivity
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityTeachingGoodsListBinding
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.BaseActivity
import com.scwang.smart.refresh.header.ClassicsHeader

class TeachingGoodsListActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, TeachingGoodsListActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityTeachingGoodsListBinding
    private lateinit var viewModel: TeachingGoodsListViewModel
    private val adapter = Adapter()
    /**
     * Both the request and the observer read this value, so it must still hold the requested page
     * when the result is posted.
     */
    private var pageIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeachingGoodsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        // This must run before loadData, because loadData uses the lateinit viewModel.
        bindViewModel()
        setListener()
        loadData()
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this).apply {
            setPrimaryColor(Color.parseColor("#F5F5F7"))
        })
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.loadMoreModule.setOnLoadMoreListener {
            pageIndex++
            loadData()
        }
        // Logged-out users are sent to the login screen instead of the detail screen.
        adapter.setOnItemClickListener { _, _, position ->
            if(!AppData.getInstance().isLogin()){
                ActivityJumpUtil.jumpToLogin()
                return@setOnItemClickListener
            }
            val data = adapter.getItem(position)
            //打开详情
            TeacherBookDetailActivity.start(context, data.name, data.id)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[TeachingGoodsListViewModel::class.java]
        viewModel.list.observe(this) {
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh()
                adapter.setEmptyView(R.layout.empty_view_no_data)
                adapter.setList(it)
            } else {
                if (it.isEmpty()) {
                    val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    // If page 2 comes back empty while item 0 is fully visible, page 1 did not
                    // fill the screen, so true is passed to hide the end-of-list footer.
                    val isUpFetch = pageIndex == 2 && firstVisibleItemPosition == 0
                    adapter.loadMoreModule.loadMoreEnd(isUpFetch)
                } else {
                    adapter.addData(it)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    private fun setListener() {
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            loadData()
        }
    }

    override fun loadData() {
        viewModel.loadData(pageIndex)
    }

}
