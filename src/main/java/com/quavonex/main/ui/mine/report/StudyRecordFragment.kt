/*
 * Shows a paged list of study records. On view creation it resets to page one, sets up the adapter
 * with an empty placeholder and a load-more listener, observes the view model, then requests the
 * first page. Each load-more bumps pageIndex and requests again, and the observer reads pageIndex
 * to decide between replacing and appending.
 */
package com.quavonex.main.ui.mine.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.common.util.Util
import com.quavonex.main.databinding.FragmentStudyRecordBinding

class StudyRecordFragment : BaseFragment() {
    companion object {

        @JvmStatic
        fun newInstance(): StudyRecordFragment {
            return StudyRecordFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    private var pageIndex = 1
    private lateinit var viewModel: RecordsViewModel
    private lateinit var binding: FragmentStudyRecordBinding
    private lateinit var adapter: StudyRecordAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStudyRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset because a recreated view can reuse this fragment instance, whose pageIndex would
        // otherwise keep its old value.
        pageIndex = 1
        initRecyclerView()
        bindViewModel()
        // The adapter and viewModel must exist before this call, or the lateinit access would
        // throw.
        loadData()
    }

    private fun initRecyclerView() {
        adapter = StudyRecordAdapter()
        binding.recyclerView.adapter = adapter

        val emptyView = Util.getEmptyView(requireContext(), "暂无学习记录")
        (adapter).setEmptyView(emptyView)

        adapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request so the observer sees the new page when results
            // arrive.
            pageIndex++
            loadData()
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(RecordsViewModel::class.java)
        viewModel.recordsList.observe(viewLifecycleOwner) {
            // Page one replaces the whole list, so an empty result leaves only the empty view.
            if (pageIndex == 1) {
                adapter.setList(it)
            } else {
                if (it.isEmpty()) {
                    // An empty later page marks the end, so no further load-more fires.
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.addData(it)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    override fun loadData() {
        viewModel.loadRecordsList(pageIndex, 2)
    }
}
