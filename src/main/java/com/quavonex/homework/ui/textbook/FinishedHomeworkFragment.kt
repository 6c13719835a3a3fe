/*
 * Shows a paged list of finished textbook homework. pageIndex holds the current page. The first
 * display, pull-to-refresh and the refresh event set it to 1, and load-more increments it. Each of
 * these paths calls loadData, and the ViewModel's LiveData brings back the result. The observer
 * replaces the list for page 1 and appends the result for later pages.
 */
package com.quavonex.homework.ui.textbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.homework.R
import com.quavonex.homework.databinding.FragmentFinishedHomeworkBinding
import com.quavonex.homework.ui.textbook.review.ReviewTextbookHomeworkActivity

class FinishedHomeworkFragment : BaseFragment() {

    private lateinit var binding: FragmentFinishedHomeworkBinding
    private lateinit var viewModel: TextbookHomeworkViewModel

    private val adapter = FinishedAdapter()
    /**
     * Pages start at 1, and the observer reads this same field to decide between replacing and
     * appending.
     */
    private var pageIndex = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFinishedHomeworkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        // bindViewModel must run before this call because it assigns the lateinit viewModel that
        // loadData uses.
        loadData()
        EventUtils.subscribe(this, "refresh_finished_homework", object : EventUtils.Callback<Any?>() {
            override fun onEvent(t: Any?) {
                // An event posted elsewhere restarts the list from page 1, the same as
                // pull-to-refresh.
                pageIndex = 1
                loadData()
            }
        })
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.loadMoreModule.setOnLoadMoreListener {
            pageIndex++
            loadData()
        }
        adapter.setOnItemChildClickListener { _, v, i ->
            val item = adapter.getItem(i)
            when (v.id) {
                R.id.item_review -> {
                    //复习
                    ReviewTextbookHomeworkActivity.start(requireContext(), item.jobId)
                }
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(TextbookHomeworkViewModel::class.java)
        viewModel.data.observe(viewLifecycleOwner, {
            // Page 1 replaces the whole list and swaps the loading placeholder for the no-data
            // view, so an empty first page shows no data.
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh()
                adapter.setEmptyView(R.layout.empty_view_no_data)
                adapter.setList(it)
            } else {
                // An empty later page marks the end of the list; passing false keeps the end
                // footer visible instead of hiding it.
                if (it.isEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    adapter.addData(it)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
    }

    override fun loadData() {
        viewModel.loadData(1, pageIndex)
    }

    companion object {
        @JvmStatic
        fun newInstance() = FinishedHomeworkFragment().apply {
            // The fragment reads no arguments, so an empty Bundle is enough.
            arguments = Bundle()
        }
    }
}
