/*
 * Shows the practice catalog of one homework job as an expandable list, with a deadline line above
 * it. The job id is read from the arguments in onCreate. Homework details passed to
 * setHomeworkDetails are copied into the view model when the view is created, so they must be set
 * before then. The first onResume asks the view model to load, and its LiveData then fills the
 * adapter, the deadline text and toast messages. An app-wide event carrying a node id makes the
 * view model refresh that node, and the reply rewrites that one row's finished types in place.
 */
package com.quavonex.homework.ui.textbook.review.practice

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.EventUtils
import com.quavonex.homework.R
import com.quavonex.homework.databinding.FragmentTextbookPracticeHomeworkBinding
import com.quavonex.homework.network.HomeworkDetails
import com.quavonex.homework.network.PracticeCatalog
import com.quavonex.homework.ui.textbook.review.ReviewTextbookHomeworkActivity

class PracticeHomeworkFragment : BaseFragment() {
    private lateinit var binding: FragmentTextbookPracticeHomeworkBinding
    private lateinit var viewModel: ReviewPracticeHomeworkViewModel

    /**
     * Held only until bindViewModel copies it into the view model; a value set after the view is
     * created does not reach the view model.
     */
    private var homeworkDetails: HomeworkDetails? = null
    private val adapter = PracticeCatalogAdapter()
    /**
     * Stays 0 until onCreate reads the "job_id" argument, and the current value is the fallback
     * when that key is absent.
     */
    private var jobId: Int = 0
    /**
     * Makes onResume load data only once per fragment instance, not on every return to the screen.
     */
    private var isFirst = true

    companion object {
        @JvmStatic
        fun newInstance(jobId: Int): PracticeHomeworkFragment {
            return PracticeHomeworkFragment().apply {
                arguments = Bundle().apply {
                    putInt("job_id", jobId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            jobId = it.getInt("job_id", jobId)
        }
    }

    fun setHomeworkDetails(homeworkDetails: HomeworkDetails?) {
        this.homeworkDetails = homeworkDetails
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTextbookPracticeHomeworkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        // Each event with a non-null node id asks the view model to refresh that node for this
        // job, and the result comes back through the updateNode observer below.
        EventUtils.subscribe(this, "EVENT_UPDATE_TEXTBOOK_PRACTICE_CATALOG", object : EventUtils.Callback<Int?>() {
            override fun onEvent(integer: Int?) {
                if (integer != null) {
                    viewModel.updateNode(jobId, integer)
                }
            }
        })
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
        // With no item animator, the single-row notifyItemChanged calls below redraw without
        // change animations.
        binding.recyclerView.itemAnimator = null
        // Shows the loading layout until the first data emission swaps in the no-data layout.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        // Tapping a chapter row toggles its children, and clicks on other row views are ignored
        // here.
        adapter.setOnItemClickListener { _, view, i ->
            if (view.id == R.id.item_homework_chapter) {
                adapter.expandOrCollapse(i)
            }
        }
        // Child-view clicks open the question screen for that node, passing the practice request
        // code of ReviewTextbookHomeworkActivity.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position) as PracticeCatalog
            onItemClick(item)
        }
    }

    private fun onItemClick(node: PracticeCatalog) {
        ActivityJumpUtil.jumpPracticeHomeworkQuestion(
            activity,
            node.name,
            node.id,
            viewModel.homeworkId,
            ReviewTextbookHomeworkActivity.REQUEST_CODE_PRACTICE
        )
    }

    private fun bindViewModel() {
        // Scoped to this fragment, so the view model is kept across configuration changes for as
        // long as the fragment lives.
        viewModel = ViewModelProvider(this).get(ReviewPracticeHomeworkViewModel::class.java)
        viewModel.homeworkDetails = homeworkDetails
        viewModel.message.observe(viewLifecycleOwner) {
            showToast(it)
        }
        viewModel.endTime.observe(viewLifecycleOwner) {
            showEndTime(it)
        }
        viewModel.data.observe(viewLifecycleOwner) {
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        }
        // Looks up the row whose id matches the updated node, and drops the update if no such row
        // is in the list.
        viewModel.updateNode.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val catalog =
                adapter.data.firstOrNull { d -> (d as PracticeCatalog).id == it.nodeId }
                    ?: return@observe
            (catalog as PracticeCatalog).finishedTypeList.clear()
            // Replaces the row's finished types with the types of check entries whose status is 1.
            // For example, statuses [1,0,1] on types [a,b,c] keep [a,c]. Only that one row is then
            // redrawn.
            catalog.finishedTypeList.addAll(it.checkTypes.filter { c -> c.status == 1 }
                .map { c -> c.type })
            adapter.notifyItemChanged(adapter.getItemPosition(catalog))
        }
    }

    private fun showEndTime(endTime: String) {
        val spannableStringBuilder =
            SpannableStringBuilder("作业截止时间：${endTime}")
        val colorSpan = ForegroundColorSpan(Color.parseColor("#5C6371"))
        // Colors only the label prefix, from 0 to its length, so the time itself keeps the view's
        // default color.
        spannableStringBuilder.setSpan(
            colorSpan,
            0, "作业截止时间：".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvEndTime.text = spannableStringBuilder
    }

    override fun loadData() {
        // Uses the job id read in onCreate.
        viewModel.loadData(jobId)
    }
}
