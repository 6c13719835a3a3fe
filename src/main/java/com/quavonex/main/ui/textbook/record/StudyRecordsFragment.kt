/*
 * Shows the study records for one subject, whose id reaches the fragment through the arguments
 * that newInstance sets. The view model fetches the list, and the fragment observes it to switch
 * between the loading, empty and list views. The first load runs on the first onResume, after
 * onViewCreated has created the view model. Later loads run when a course detail screen opened
 * from a row returns.
 */
package com.quavonex.main.ui.textbook.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.quavonex.common.BaseFragment
import com.quavonex.course.ui.detail.PVCourseDetailActivity
import com.quavonex.main.databinding.FragmentStudyRecordsBinding

class StudyRecordsFragment : BaseFragment() {
    private lateinit var binding: FragmentStudyRecordsBinding
    private lateinit var viewModel : StudyRecordsViewModel
    private lateinit var adapter: StudyRecordsAdapter
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private var subjectId : Int = 0
    /**
     * Makes onResume load only once; later refreshes come from the launcher callback instead.
     */
    private var isFirst = true;

    // Reloads the records when returning from the course detail screen
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Runs for every result code, so backing out of the detail screen also refreshes.
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            subjectId = it.getInt("subject_id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStudyRecordsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            loadData()
        }
    }

    private fun initRecyclerView() {
        adapter = StudyRecordsAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The position indexes the adapter's current list. Starting the screen through the
            // launcher is what triggers the reload on return.
            PVCourseDetailActivity.start(requireContext(), launcher, item.id)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(StudyRecordsViewModel::class.java)
        // Observing with viewLifecycleOwner delivers updates only while the view, and so the
        // binding, exists.
        viewModel.textbookList.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                binding.loadingLayout.isInvisible = true;
                binding.emptyView.isVisible = true
                binding.recyclerView.isInvisible = true;
            } else {
                binding.loadingLayout.isInvisible = true;
                binding.emptyView.isInvisible = true
                binding.recyclerView.isVisible = true;
                // The adapter list is replaced only here. An empty result hides the old rows but
                // leaves them in the adapter.
                adapter.setList(list)
            }
        }
    }

    override fun loadData() {
        viewModel.loadTextbookList(subjectId)
    }

    companion object {
        @JvmStatic
        fun newInstance(subjectId: Int) =
            StudyRecordsFragment().apply {
                arguments = Bundle().apply {
                    putInt("subject_id", subjectId)
                }
            }
    }
}
