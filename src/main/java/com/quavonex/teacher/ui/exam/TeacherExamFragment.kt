/*
 * Shows the teacher's exam modules in a pull-to-refresh list backed by TeacherExamViewModel, with
 * a link to the exam records screen. Loading starts when the view is created and again on every
 * pull; each list the view model delivers ends the refresh animation and replaces the loading
 * placeholder with the no-data one.
 */
package com.quavonex.teacher.ui.exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.FragmentTeacherExamBinding
import com.quavonex.teacher.ui.exam.records.ExamRecordsActivity

class TeacherExamFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = TeacherExamFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Created with the fragment rather than the view, so the same adapter survives view recreation
     * and is reattached in initRecyclerView.
     */
    private val adapter = Adapter()
    private lateinit var binding: FragmentTeacherExamBinding
    private lateinit var viewModel: TeacherExamViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeacherExamBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        setListener()
        // Must follow bindViewModel, since loadData uses the lateinit viewModel.
        loadData()

        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view_loading_data)
    }

    private fun bindViewModel() {
        // Scoped to the fragment, so the view model and its last list outlive view recreation, and
        // the new observer receives that list at once.
        viewModel = ViewModelProvider(this).get(TeacherExamViewModel::class.java)
        viewModel.list.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            // The no-data placeholder replaces the loading one only after the first result, so an
            // empty result shows no data instead of loading forever.
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        }
    }

    private fun setListener() {
        binding.tvRecords.throttleClick {
            ExamRecordsActivity.start(requireContext())
        }
    }

    override fun loadData() {
        viewModel.loadData()
    }
}
