/*
 * Shows an existing practice-book homework read-only, reusing the create-homework layout with the
 * confirm button hidden, the name field disabled and the end-time icon removed. `start` packs the
 * course id, name and homework id into the intent, and `onCreate` reads them before calling
 * `super.onCreate`. It then wires the list, observes the view model and calls `loadData`. The view
 * model posts the deadline and a tree of root catalog entries, which fill the adapter.
 */
package com.quavonex.teacher.ui.homework.review

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseInputActivity
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.ActivityCreatePracticeHomeworkBinding

/**
 * 查看练习册作业
 */
class ReviewPracticeHomeworkActivity : BaseInputActivity() {
    private lateinit var viewModel: ReviewPracticeHomeworkViewModel
    private val adapter = PracticeCatalogAdapter()
    private lateinit var binding: ActivityCreatePracticeHomeworkBinding
    private var courseId = 0
    private var homeworkId = 0

    companion object {
        @JvmStatic
        fun start(context: Context, courseId: Int, name: String, homeworkId: Int) {
            val intent = Intent(context, ReviewPracticeHomeworkActivity::class.java)
            intent.putExtra("course_id", courseId)
            intent.putExtra("name", name)
            intent.putExtra("homework_id", homeworkId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val name = intent.getStringExtra("name") ?: ""
        // If the extra is absent, the field keeps its current value of 0.
        courseId = intent.getIntExtra("course_id", courseId)
        homeworkId = intent.getIntExtra("homework_id", homeworkId)
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePracticeHomeworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvConfirm.visibility = View.GONE
        binding.etInput.apply {
            isEnabled = false
            setText(name)
        }
        binding.titleBar.apply {
            setTitle("查看作业")
        }
        binding.tvEndTime.setCompoundDrawables(null, null, null, null)
        initRecyclerView()
        bindViewModel()
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // With no item animator, expanding or collapsing a chapter updates the list without
        // animation.
        binding.recyclerView.itemAnimator = null
        // The loading placeholder stays until the first data arrives. The observer then swaps in
        // the no-data view, so an empty result reads as no data rather than still loading.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        // Only taps on the chapter row view toggle expansion; other clicks are ignored.
        adapter.setOnItemClickListener { _, view, position ->
            if (view.id == R.id.item_homework_chapter) {
                adapter.expandOrCollapse(position)
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[ReviewPracticeHomeworkViewModel::class.java]
        viewModel.endTime.observe(this) { endTime ->
            if (!endTime.isNullOrEmpty()) {
                binding.tvEndTime.text = endTime
            }
        }
        viewModel.data.observe(this) { data ->
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(data)
        }
    }

    /**
     * Uses the ids taken from the intent in `onCreate`, so it must run after they are read.
     */
    override fun loadData() {
        viewModel.loadData(courseId, homeworkId)
    }
}
