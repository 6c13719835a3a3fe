/*
 * Shows the catalog of an existing homework as an expandable tree for review. newInstance stores
 * the course and homework ids in the arguments, and onCreate reads them back. onViewCreated then
 * wires the adapter, subscribes to an activity-scoped ReviewHomeworkViewModel and requests a load.
 * The loading empty view stays until the first emitted list replaces it with the no-data view.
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

class ReviewEnglishHomeworkFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(courseId: Int, homeworkId: Int) =
            ReviewEnglishHomeworkFragment().apply {
                arguments = Bundle().apply {
                    putInt("course_id", courseId)
                    putInt("homework_id", homeworkId)
                }
            }
    }

    private lateinit var binding: FragmentCreateHomeworkBinding
    private var courseId = 0
    private var homeworkId = 0
    private lateinit var viewModel: ReviewHomeworkViewModel
    private val adapter = ReviewAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key keeps the field's current value of 0.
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
        // bindViewModel must run before loadData, because loadData reads the lateinit viewModel
        // and would throw if it were still unset.
        initRecyclerView()
        bindViewModel()
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // With no item animator, expanding or collapsing redraws the rows at once, without change
        // animations.
        binding.recyclerView.itemAnimator = null
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        // Only clicks whose view is the chapter row toggle expansion; clicks on any other row are
        // ignored.
        adapter.setOnItemClickListener { _, view, position ->
            if (view.id == R.id.item_homework_chapter) {
                adapter.expandOrCollapse(position)
            }
        }
    }

    private fun bindViewModel() {
        // Scoped to the activity, so any fragment in the same activity that asks for this class
        // gets the same instance, and it outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity())[ReviewHomeworkViewModel::class.java]
        viewModel.data.observe(viewLifecycleOwner) { list ->
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(list)
        }
    }

    override fun loadData() {
        viewModel.loadData(courseId, homeworkId)
    }
}
