/*
 * Shows the practice catalog for one course as an expandable list, and for an existing homework
 * when a positive id is given. onCreate reads the arguments; onViewCreated then wires the list,
 * binds a fragment-scoped view model and the activity-scoped CreateHomeworkViewModel, and requests
 * data. Each loaded catalog list is copied into the shared practiceList, which the adapter
 * displays. Action taps toggle an entry in those same items and mark the shared state as changed.
 */
package com.quavonex.teacher.ui.homework.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.FragmentCreateHomeworkBinding
import com.quavonex.teacher.network.model.PracticeCatalog

class CreateEnglishPracticeHomeworkFragment : BaseFragment() {

    companion object {
        /**
         * homework_id is only stored when non-null, so a missing key reads back as 0 in onCreate.
         */
        @JvmStatic
        fun newInstance(courseId: Int, homeworkId: Int?) =
            CreateEnglishPracticeHomeworkFragment().apply {
                arguments = Bundle().apply {
                    putInt("course_id", courseId)
                    homeworkId?.also {
                        putInt("homework_id", it)
                    }
                }
            }
    }

    private lateinit var binding: FragmentCreateHomeworkBinding
    private lateinit var viewModel: CreatePracticeHomeworkViewModel
    private lateinit var activityViewModel: CreateHomeworkViewModel

    private var courseId: Int = 0
    private var homeworkId: Int? = null
    private val adapter = EnglishPracticeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            courseId = it.getInt("course_id", courseId)
            val id = it.getInt("homework_id", 0)
            // Only a positive id counts; 0 or a negative value leaves homeworkId null.
            if (id > 0)
                homeworkId = id
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateHomeworkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        // loadData needs the viewModel assigned in bindViewModel, so this order must stay.
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.also {
            it.adapter = adapter
            it.itemAnimator = null
        }
        // This loading placeholder stays until the first emission, which swaps in the no-data
        // view.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.setOnItemClickListener { _, view, position ->
            if (view.id == R.id.item_homework_chapter) {
                adapter.expandOrCollapse(position)
            }
        }
        // dataChanged is set on every child click, even one that matches no handled id.
        adapter.setOnItemChildClickListener { _, view, position ->
            activityViewModel.dataChanged = true
            val data = adapter.getItem(position) as PracticeCatalog
            if (view.id == R.id.item_action) {
                // Toggles 7 via addOrRemove; the row is then rebound so the tap shows.
                data.addOrRemove(7)
            }
            adapter.notifyItemChanged(position)
        }
    }

    private fun bindViewModel() {
        viewModel =
            ViewModelProvider(this).get(CreatePracticeHomeworkViewModel::class.java).apply {
                data.observe(viewLifecycleOwner) {
                    adapter.setEmptyView(R.layout.empty_view_no_data)
                    // The shared list is cleared and refilled in place, so the activity's
                    // practiceList holds the latest emission.
                    activityViewModel.practiceList.clear()
                    activityViewModel.practiceList.addAll(it)
                    adapter.setList(activityViewModel.practiceList)
                }
            }
        activityViewModel =
            ViewModelProvider(requireActivity()).get(CreateHomeworkViewModel::class.java)
    }

    override fun loadData() {
        viewModel.loadData(courseId, homeworkId)
    }
}
