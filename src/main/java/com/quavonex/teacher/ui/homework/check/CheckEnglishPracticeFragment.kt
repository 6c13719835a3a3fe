/*
 * Shows one student's practice homework items and deadline for a given homework. newInstance
 * stores the homework and student ids in the arguments, and onCreate reads them back, keeping 0 if
 * a key is absent. onViewCreated attaches the adapter and subscribes to the view model's data and
 * endTime. The first onResume then calls loadData, which asks the view model to load for those
 * ids. This order matters because viewModel is lateinit and is only set in onViewCreated, which
 * runs before onResume.
 */
package com.quavonex.teacher.ui.homework.check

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
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.FragmentCheckEnglishPracticeHomeworkBinding

class CheckEnglishPracticeFragment : BaseFragment() {
    private lateinit var binding: FragmentCheckEnglishPracticeHomeworkBinding
    private lateinit var viewModel: CheckPracticeHomeworkViewModel

    private var homeworkId: Int = 0
    private var studentId: Int = 0
    private val adapter = EnglishPracticeAdapter()
    /**
     * Limits loadData to the first onResume, so returning to the fragment does not trigger a
     * reload.
     */
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            homeworkId = getInt("homework_id", homeworkId)
            studentId = getInt("student_id", studentId)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(homeworkId: Int, studentId: Int) =
            CheckEnglishPracticeFragment().apply {
                arguments = Bundle().apply {
                    putInt("homework_id", homeworkId)
                    putInt("student_id", studentId)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCheckEnglishPracticeHomeworkBinding.inflate(inflater)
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
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        // A click expands or collapses row i only when the clicked view has the
        // item_homework_chapter id; other clicks are ignored.
        adapter.setOnItemClickListener { _, view, i ->
            if (view.id == R.id.item_homework_chapter) {
                adapter.expandOrCollapse(i)
            }
        }
    }

    private fun bindViewModel() {
        // The ViewModel is scoped to the fragment, so it outlives the view. The observers below
        // use viewLifecycleOwner, so they are removed when the view is destroyed.
        viewModel = ViewModelProvider(this).get(CheckPracticeHomeworkViewModel::class.java)
        viewModel.data.observe(this.viewLifecycleOwner) {
            // The placeholder is swapped before the list is set, so an empty result shows the
            // no-data layout instead of the loading one.
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        }
        viewModel.endTime.observe(this.viewLifecycleOwner) {
            showEndTime(it)
        }
    }

    private fun showEndTime(time: String) {
        // Only the label prefix gets coloured; the appended time keeps the TextView's default
        // colour.
        val SpanString = SpannableStringBuilder("作业截止时间：$time")
        val colorSpan =
            ForegroundColorSpan(Color.parseColor("#5C6371"))
        // Colour only the 7-character label prefix
        SpanString.setSpan(colorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvEndTime.text = SpanString
    }

    /**
     * This depends on bindViewModel having run already, since viewModel is lateinit.
     */
    override fun loadData() {
        viewModel.loadData(homeworkId, studentId)
    }
}
