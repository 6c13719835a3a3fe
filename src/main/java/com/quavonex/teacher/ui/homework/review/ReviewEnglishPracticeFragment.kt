/*
 * Shows the catalog of an English practice homework as an expandable tree, using
 * EnglishPracticeAdapter. The course and homework ids travel through the arguments from
 * newInstance to onCreate. onViewCreated wires the list and observes a
 * ReviewPracticeHomeworkViewModel scoped to this fragment. Loading is deferred to the first
 * onResume. Each emitted list replaces the loading empty view with the no-data view and fills the
 * adapter.
 */
package com.quavonex.teacher.ui.homework.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.FragmentCreateHomeworkBinding

class ReviewEnglishPracticeFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(courseId: Int, homeworkId: Int) =
            ReviewEnglishPracticeFragment().apply {
                arguments = Bundle().apply {
                    putInt("course_id", courseId)
                    putInt("homework_id", homeworkId)
                }
            }
    }

    private lateinit var binding: FragmentCreateHomeworkBinding
    private var courseId = 0
    private var homeworkId = 0
    private lateinit var viewModel: ReviewPracticeHomeworkViewModel
    private val adapter = EnglishPracticeAdapter()

    /**
     * Belongs to the fragment instance, not its view, so it stays false across view recreation.
     */
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            courseId = it.getInt("course_id", courseId)
            homeworkId = it.getInt("homework_id", homeworkId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateHomeworkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs every time the fragment returns to the foreground; the flag limits it to
        // one load per fragment instance. By this point onViewCreated has set viewModel.
        if (isFirst) {
            isFirst = false
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        adapter.setEmptyView(R.layout.empty_view_loading_data)

        // Only taps on a chapter row expand or collapse it.
        adapter.setOnItemClickListener { _, view, position ->
            if (view.id == R.id.item_homework_chapter) {
                adapter.expandOrCollapse(position)
            }
        }
    }

    private fun bindViewModel() {
        // Scoped to this fragment, so the list lives only as long as the fragment does. A
        // recreated view's new observer receives the last list without a second load.
        viewModel = ViewModelProvider(this)[ReviewPracticeHomeworkViewModel::class.java]
        viewModel.data.observe(viewLifecycleOwner) { list ->
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(list)
        }
    }

    override fun loadData() {
        viewModel.loadData(courseId, homeworkId)
    }
}
