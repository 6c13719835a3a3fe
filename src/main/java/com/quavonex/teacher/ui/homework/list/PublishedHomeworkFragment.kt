/*
 * Shows the teacher's published homework as a pull-to-refresh list. Data moves in one direction:
 * loadData asks HomeworkRecordsViewModel for type 1. The posted list then reaches the observer set
 * up in bindViewModel, which ends the refresh animation and fills PublishedAdapter. Tapping a row
 * opens a review screen, and tapping its edit button opens the publish screen for that homework.
 */
package com.quavonex.teacher.ui.homework.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.FragmentPublishedHomeworkBinding
import com.quavonex.teacher.ui.homework.publish.PublishHomeworkActivity
import com.quavonex.teacher.ui.homework.review.ReviewHomeworkActivity
import com.quavonex.teacher.ui.homework.review.ReviewPracticeHomeworkActivity

class PublishedHomeworkFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = PublishedHomeworkFragment().apply {
            arguments = Bundle()
        }
    }

    private lateinit var binding: FragmentPublishedHomeworkBinding
    private lateinit var viewModel: HomeworkRecordsViewModel
    private val adapter = PublishedAdapter()
    /**
     * Makes sure the automatic load runs only on the first onResume. After that, reloads come only
     * from pull-to-refresh or the refresh event.
     */
    private var isFirst = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPublishedHomeworkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and view model are set up here, before onResume first calls loadData, which
        // needs the lateinit viewModel.
        initRecyclerView()
        bindViewModel()
        // Any "refresh_published_homework" event posted elsewhere makes this list reload, for
        // example after homework is edited.
        EventUtils.subscribe(
            this,
            "refresh_published_homework",
            object : EventUtils.Callback<Any>() {
                override fun onEvent(t: Any) {
                    loadData()
                }
            })
        binding.refreshLayout.setOnRefreshListener { loadData() }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        // The loading placeholder shows until the first response arrives. The observer then
        // replaces it with the no-data view.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i)
            // isEnglish chooses between two review screens. Both get the same textbookId, name and
            // id.
            if (item.isEnglish()) {
                ReviewHomeworkActivity.start(
                    requireContext(),
                    item.textbookId,
                    item.name,
                    item.id
                )
            } else {
                ReviewPracticeHomeworkActivity.start(
                    requireContext(),
                    item.textbookId,
                    item.name,
                    item.id
                )
            }
        }
        adapter.setOnItemChildClickListener { _, v, i ->
            val item = adapter.getItem(i)
            if (v.id == R.id.item_edit) {
                // Opens the publish screen in edit mode for this homework id, passing whether it
                // is English.
                PublishHomeworkActivity.start(requireContext(), item.id, item.isEnglish())
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(HomeworkRecordsViewModel::class.java)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, even
        // though the view model outlives the view.
        viewModel.data.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            // Once any response has arrived, an empty list means there is no data, not that data
            // is still loading.
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        }
    }

    override fun loadData() {
        // In this fragment, loadData is called from the first onResume, pull-to-refresh and the
        // refresh event. Every result arrives through the data observer.
        viewModel.loadData(1)
    }
}
