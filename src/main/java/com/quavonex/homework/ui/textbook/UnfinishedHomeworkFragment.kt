/*
 * Shows unfinished textbook homework page by page, with pull-to-refresh and load-more. pageIndex
 * is the shared state. A refresh or a returning completed homework resets it to 1, load-more
 * increments it, and the ViewModel observer reads it to decide whether the arriving list replaces
 * the rows or is appended. Tapping an item's jump button opens the review screen through launcher,
 * and an OK result from it reloads from the first page.
 */
package com.quavonex.homework.ui.textbook

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.homework.R
import com.quavonex.homework.databinding.FragmentUnfinishedHomeworkBinding
import com.quavonex.homework.ui.textbook.review.ReviewTextbookHomeworkActivity

class UnfinishedHomeworkFragment : BaseFragment() {

    private lateinit var binding: FragmentUnfinishedHomeworkBinding
    private lateinit var viewModel: TextbookHomeworkViewModel

    private val adapter = UnfinishedAdapter()
    /**
     * Holds the 1-based page number of the latest request; the data observer reads it to tell a
     * first page from a later one.
     */
    private var pageIndex = 1

    /**
     * A homework done in the review screen moves from this list to the finished one.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code leaves the list unchanged.
        if (it.resultCode == Activity.RESULT_OK) {
            pageIndex = 1
            loadData()
            // Tells the finished list, through an event, to reload as well.
            EventUtils.postEvent("refresh_finished_homework")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUnfinishedHomeworkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        loadData()
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        // A loading placeholder shows until the first page arrives; it is then swapped for the
        // no-data view.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.loadMoreModule.setOnLoadMoreListener {
            pageIndex++
            loadData()
        }
        adapter.setOnItemChildClickListener { _, v, i ->
            val item = adapter.getItem(i)
            when (v.id) {
                R.id.item_jump -> {
                    //做作业
                    ReviewTextbookHomeworkActivity.start(requireContext(), item.jobId, launcher)
                }
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(TextbookHomeworkViewModel::class.java)
        viewModel.data.observe(viewLifecycleOwner, {
            // Page 1 replaces all rows, and an empty page 1 shows the no-data view.
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh()
                adapter.setEmptyView(R.layout.empty_view_no_data)
                adapter.setList(it)
            } else {
                if (it.isEmpty()) {
                    // An empty later page ends paging, and false keeps the no-more footer visible.
                    adapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    adapter.addData(it)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
    }

    override fun loadData() {
        // 0 = unfinished, 1 = finished (FinishedHomeworkFragment).
        viewModel.loadData(0, pageIndex)
    }

    companion object {
        @JvmStatic
        fun newInstance() = UnfinishedHomeworkFragment().apply {
            arguments = Bundle()
        }
    }
}
