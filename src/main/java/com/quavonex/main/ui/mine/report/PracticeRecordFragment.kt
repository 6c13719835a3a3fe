/*
 * Shows a paged list of practice records. onViewCreated resets the page, builds the adapter,
 * subscribes to RecordsViewModel.recordsList and requests page 1. Each load-more callback then
 * bumps pageIndex and requests the next page. The observer reads pageIndex to decide whether a
 * result replaces the list or is appended, so pageIndex must change before loadData runs.
 */
package com.quavonex.main.ui.mine.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.common.util.Util
import com.quavonex.main.databinding.FragmentPracticeRecordBinding

class PracticeRecordFragment : BaseFragment() {

    private lateinit var binding: FragmentPracticeRecordBinding
    private lateinit var viewModel: RecordsViewModel
    private lateinit var adapter: PracticeRecordAdapter

    /**
     * The 1-based page requested next, which also tells the observer whether incoming data is the
     * first page.
     */
    private var pageIndex = 1

    companion object {
        @JvmStatic
        fun newInstance(): PracticeRecordFragment {
            return PracticeRecordFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPracticeRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Fragment outlives its view, so this reset makes a recreated view start again from
        // page 1.
        pageIndex = 1
        initRecyclerView()
        // Must run before loadData, which calls the lateinit viewModel.
        bindViewModel()
        loadData()
    }

    private fun initRecyclerView() {
        adapter = PracticeRecordAdapter()
        binding.recyclerView.adapter = adapter

        adapter.setEmptyView(Util.getEmptyView(requireContext(), "暂无做题记录"))

        adapter.loadMoreModule.setOnLoadMoreListener {
            pageIndex++
            loadData()
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[RecordsViewModel::class.java]

        // A first page replaces everything via setList, so an empty result lets the empty view
        // show. On later pages an empty result calls loadMoreEnd to stop paging; otherwise the
        // rows are appended and loading is marked complete.
        viewModel.recordsList.observe(viewLifecycleOwner, Observer { list ->
            if (pageIndex == 1) {
                adapter.setList(list)
            } else {
                if (list.isEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.addData(list)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
    }

    /**
     * The second argument is passed to loadRecordsList as learnType. Results arrive later through
     * recordsList, not as a return value.
     */
    override fun loadData() {
        // 加载做题记录
        viewModel.loadRecordsList(pageIndex, 1)
    }

}
