/*
 * Lists the sections of a homework catalog and sends taps on a section's practice buttons to
 * word-learning or reading screens. newInstance puts the course, item and job ids and the catalog
 * list into the arguments, and onCreate copies them into fields. The view sets up the adapter,
 * which is filled from that list on the first resume. A child click shows loading and asks the
 * view model to check authority. Its jumpWords or jumpReading result hides loading and starts the
 * matching activity. An event-bus message and the updateNode LiveData refresh one section's
 * finished types.
 */
package com.quavonex.homework.ui.textbook.review.catalog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavonex.common.BaseFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.english.ui.reading.ReadingActivity
import com.quavonex.english.ui.words.learning.WordLearningActivity
import com.quavonex.homework.R
import com.quavonex.homework.databinding.FragmentReviewTextbookHomeworkBinding
import com.quavonex.homework.network.HomeworkCatalog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

class CatalogHomeworkFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            courseId: Int,
            itemId: Int,
            jobId: Int,
            sectionList: ArrayList<HomeworkCatalog>,
        ) =
            CatalogHomeworkFragment().apply {
                // These keys must match the ones read back in onCreate.
                arguments = Bundle().apply {
                    putInt("course_id", courseId)
                    putInt("item_id", itemId)
                    putInt("job_id", jobId)
                    putSerializable("section_list", sectionList)
                }
            }
    }

    /**
     * Holds the sections copied from the arguments. It fills the adapter on first resume, and the
     * event callback looks up ids in it.
     */
    private val list = arrayListOf<HomeworkCatalog>()

    private var courseId = 0
    private var itemId = 0
    private var jobId = 0

    private lateinit var binding: FragmentReviewTextbookHomeworkBinding

    private lateinit var viewModel: CatalogHomeworkViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Each getInt falls back to the field's current value, 0, when the key is absent.
            courseId = it.getInt("course_id", courseId)
            itemId = it.getInt("item_id", itemId)
            jobId = it.getInt("job_id", jobId)
            // A missing list leaves the field unchanged, and the adapter then keeps its loading
            // empty view.
            val data = it.getSerializable("section_list") as ArrayList<HomeworkCatalog>?
            if (data != null) {
                list.clear()
                list.addAll(data)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewTextbookHomeworkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        // The event carries a section id. Only ids found in the list mark the activity result OK
        // and ask the view model to update that node under this jobId.
        EventUtils.subscribe(this,
            "EVENT_UPDATE_ENGLISH_TEXTBOOK_CATALOG", object : EventUtils.Callback<Int>() {
                override fun onEvent(t: Int?) {
                    t?.let {
                        list.find { it.id == t }?.run {
                            activity?.setResult(Activity.RESULT_OK)
                            viewModel.updateNode(jobId, t)
                        }
                    }
                }
            })
    }

    /**
     * The list reaches the adapter once per fragment instance, not on every resume. The post
     * defers it until the RecyclerView's queued work runs.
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
        // Item animations are off, so notifyItemChanged in the updateNode observer redraws the row
        // without an animation.
        binding.recyclerView.itemAnimator = null
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.setOnItemChildClickListener { adapter, v, positon ->
            val item = adapter.getItem(positon) as HomeworkCatalog
            // Homework type derived from the clicked child view
            val type =
                if (v.id == R.id.item_paraphrase) 1 else if (v.id == R.id.item_pronunciation) 2 else 1
            // For example, item_read_sentence gives 4, item_pronunciation gives 2, and any id not
            // listed in either chain, or item_paraphrase, gives 1.
            val type1 =
                if (v.id == R.id.item_play_chapter) 3 else if (v.id == R.id.item_read_sentence) 4 else if (v.id == R.id.item_read_paragraph) 5 else if (v.id == R.id.item_read_chapter) 6 else type
            showLoading()
            viewModel.checkAuthority(type1, item)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(CatalogHomeworkViewModel::class.java)
        viewModel.message.observe(viewLifecycleOwner, Observer {
            showToast(it)
        })
        // The emitted node's checkTypes with status 1 become the finished types of the adapter row
        // with the same id, and only that row is redrawn.
        viewModel.updateNode.observe(viewLifecycleOwner, Observer {
            it?.run {
                adapter.data.find { it.id == nodeId }?.run {
                    finishedTypeList.clear()
                    finishedTypeList.addAll(checkTypes.filter { it.status == 1 }.map { it.type })
                    adapter.notifyItemChanged(adapter.getItemPosition(this))
                }
            }
        })
        // A jump already held when the view is (re)created was handled before and is skipped.
        val staleWords = viewModel.jumpWords.value
        // first is the homework type, second the node id and third the word list.
        viewModel.jumpWords.observe(viewLifecycleOwner, Observer {
            if (staleWords != null && it === staleWords) return@Observer
            hideLoading()
            val type = it.first
            val nodeId = it.second
            // Pronunciation, type 2, opens word learning with learning type 3. Every other type
            // opens it with learning type 1.
            val syn = if (it.first == 2) 3 else 1
            val bundle = Bundle().apply {
                putInt("id", itemId)
                putInt("node_id", nodeId)
                putInt("type", type)
            }
            WordLearningActivity.start(
                context = requireContext(),
                id = nodeId,
                wordList = ArrayList(it.third),
                learningType = syn,
                homeworkParams = bundle
            )
        })
        // The same stale-value check as for jumpWords.
        val staleReading = viewModel.jumpReading.value
        viewModel.jumpReading.observe(viewLifecycleOwner, Observer {
            if (staleReading != null && it === staleReading) return@Observer
            hideLoading()
            // A null resource shows a toast and opens nothing.
            val ResourceDto = it.second ?: run {
                showToast("暂无权限")
                return@Observer
            }
            // Reading types map down by two, so play chapter 3 gives mode 1, sentence 4 gives 2,
            // paragraph 5 gives 3 and chapter 6 gives 4.
            val mode = it.first - 2
            val bundle = Bundle().apply {
                putInt("id", itemId)
                putInt("node_id", ResourceDto.id)
                putInt("type", it.first)
            }
            ReadingActivity.start(
                requireContext(),
                ResourceDto.name ?: "",
                ResourceDto.id,
                mode,
                ResourceDto.bizType,
                homeworkParams = bundle
            )
        })
    }

    /**
     * One adapter per fragment instance, shared by the list setup, the observers and onResume.
     */
    private val adapter: SectionAdapter = SectionAdapter()

}
