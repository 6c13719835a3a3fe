/*
 * Shows a homework's textbook sections as a list of rows, each with up to six exercise types, and
 * opens word-learning or reading screens for a tapped exercise. The section list comes from the
 * arguments built by newInstance and reaches SectionAdapter on the first resume. A tap asks the
 * view model to check authority, and its jumpWords or jumpReading result starts the matching
 * activity. A catalog-update event for a listed section reloads that node, and the result redraws
 * the row's finished types.
 */
package com.quavonex.homework.ui.textbook.review

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.english.ui.reading.ReadingActivity
import com.quavonex.english.ui.words.learning.WordLearningActivity
import com.quavonex.homework.R
import com.quavonex.homework.databinding.FragmentReviewTextbookHomeworkBinding
import com.quavonex.homework.network.HomeworkCatalog

class ReviewTextbookHomeworkFragment : BaseFragment() {


    private lateinit var binding: FragmentReviewTextbookHomeworkBinding
    private var courseId = 0
    private var itemId = 0
    private var jobId = 0
    private val list = ArrayList<HomeworkCatalog>()
    private var clickedNode: HomeworkCatalog? = null
    /**
     * Set only by a child click and cleared by the first jump result, so a jump value that
     * LiveData re-delivers to a new observer (after the view is recreated, say) starts nothing on
     * its own.
     */
    private var waitingJump = false


    private val adapter = SectionAdapter()
    private lateinit var viewModel: ReviewTextbookHomeworkViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            courseId = it.getInt("course_id", courseId)
            itemId = it.getInt("item_id", itemId)
            jobId = it.getInt("job_id", jobId)
            // The list arrives as a Serializable and is cast unchecked, then copied into the
            // fragment's own list, which feeds the adapter and the event lookup.
            it.getSerializable("section_list")?.let {
                it as ArrayList<HomeworkCatalog>
                list.clear()
                list.addAll(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewTextbookHomeworkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        // Only ids of sections in this list count: the host activity's result becomes OK and the
        // view model reloads that node for this job, and its updateNode value redraws the row.
        EventUtils.subscribe(
            this,
            "EVENT_UPDATE_ENGLISH_TEXTBOOK_CATALOG",
            object : EventUtils.Callback<Int>() {
                override fun onEvent(it: Int?) {
                    it?.let { nodeId ->
                        nodeId.toInt()
                        list.find { item -> item.id == nodeId }?.let {
                            activity?.setResult(Activity.RESULT_OK)
                            viewModel.updateNode(jobId, nodeId)
                        }
                    }
                }
            })
    }

    /**
     * The list goes to the adapter once, on the first resume, posted to the RecyclerView so it
     * runs after the view is attached; the loading empty view shows until then.
     */
    private var isFirst = true
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            binding.recyclerView.post {
                adapter.setList(list)
            }
        }
    }


    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        adapter.setEmptyView(R.layout.empty_view_loading_data)

        adapter.setOnItemChildClickListener { _, view, position ->
            val data = adapter.getItem(position)
            // Maps the tapped button to exercise type 1 to 6, matching the order SectionAdapter
            // checks; any other id falls back to 1.
            val type = when (view.id) {
                R.id.item_paraphrase -> 1
                R.id.item_pronunciation -> 2
                R.id.item_play_chapter -> 3
                R.id.item_read_sentence -> 4
                R.id.item_read_paragraph -> 5
                R.id.item_read_chapter -> 6
                else -> 1
            }

            // Only the jumpWords and jumpReading observers hide this loading indicator.
            showLoading()
            waitingJump = true
            viewModel.checkAuthority(type, data)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(ReviewTextbookHomeworkViewModel::class.java)
        viewModel.message.observe(viewLifecycleOwner) {
            showToast(it)
        }
        // Rebuilds the row's finished types from checks with status 1, e.g. checks (type 1, status
        // 1) and (type 2, status 0) give finishedTypeList [1], then redraws only that row.
        viewModel.updateNode.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            adapter.data.find { item -> item.id == it.nodeId }?.let { item ->
                item.finishedTypeList.clear()
                item.finishedTypeList.addAll(it.checkTypes.filter { it.status == 1 }.map { it.type })
                adapter.notifyItemChanged(adapter.getItemPosition(item))
            }
        }
        viewModel.jumpWords.observe(viewLifecycleOwner) {
            if (!waitingJump) return@observe
            waitingJump = false
            hideLoading()
            val type = it.first
            val catalogId = it.second
            // Pronunciation (type 2) opens word learning in mode 3 and every other type in mode 1,
            // while the bundle keeps the original type.
            val type2 = if (type == 2) 3 else 1
            val extraBundle = Bundle().apply {
                putInt("id", itemId)
                putInt("node_id", catalogId)
                putInt("type", type)
            }
            WordLearningActivity.start(
                requireContext(),
                catalogId,
                ArrayList(it.third),
                type2,
                extraBundle
            )
        }
        viewModel.jumpReading.observe(viewLifecycleOwner) {
            if (!waitingJump) return@observe
            waitingJump = false
            hideLoading()
            // ReadingActivity gets the type shifted down by two, e.g. read paragraph 5 becomes 3,
            // while the bundle keeps 5.
            val type = it.first - 2
            val node = it.second
            if (node != null) {
                val extraBundle = Bundle().apply {
                    putInt("id", itemId)
                    putInt("node_id", node.id)
                    putInt("type", it.first)
                }
                ReadingActivity.start(
                    requireContext(),
                    node.name ?: "",
                    node.id,
                    type,
                    node.bizType,
                    extraBundle
                )
            } else {
                showToast("暂无权限")
            }
        }
    }


    companion object {

        /**
         * Stores the ids and section list under the same keys onCreate reads back.
         */
        @JvmStatic
        fun newInstance(
            courseId: Int, itemId: Int, jobId: Int, sectionList: ArrayList<HomeworkCatalog>
        ) = ReviewTextbookHomeworkFragment().apply {
            arguments = Bundle().apply {
                putInt("course_id", courseId)
                putInt("item_id", itemId)
                putInt("job_id", jobId)
                putSerializable("section_list", sectionList)
            }
        }
    }
}
