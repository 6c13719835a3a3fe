/*
 * Shows published exams as a clickable list fed by a view model scoped to the hosting activity, so
 * the published stream is shared with that activity's other fragments. Each emission replaces the
 * whole list. Tapping a row opens a preview of that exam, and tapping its edit button opens the
 * publish screen for it.
 */
package com.quavonex.teacher.ui.exam.records

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.FragmentTeacherPublishedExamBinding
import com.quavonex.teacher.ui.exam.h5.ExamH5Activity
import com.quavonex.teacher.ui.exam.publish.TeacherPublishExamActivity

class PublishedExamFragment : BaseFragment() {

    lateinit private var binding: FragmentTeacherPublishedExamBinding
    private lateinit var viewModel: ExamRecordsViewModel
    private val adapter = PublishedAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeacherPublishedExamBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        // The loading placeholder stays until the first emission, which swaps it for the no-data
        // layout, so an empty list after loading reads as empty rather than still loading.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).let {
                ExamH5Activity.preview(requireContext(), it.id)
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.item_edit -> {
                    TeacherPublishExamActivity.start(requireContext(), item.id, true)
                }
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(ExamRecordsViewModel::class.java)
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed and re-attached, receiving the latest list, when the view is
        // recreated.
        viewModel.publishedList.observe(viewLifecycleOwner, Observer {
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        })
    }

    companion object {
        @JvmStatic
        fun newInstance() = PublishedExamFragment().apply {
            arguments = Bundle()
        }
    }
}
