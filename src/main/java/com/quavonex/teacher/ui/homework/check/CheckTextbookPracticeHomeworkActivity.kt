/*
 * Shows one student's textbook practice homework as an expandable catalog list that a teacher can
 * check. `start` puts the homework and student ids into the intent. It launches through the
 * caller's result launcher when one is given, and otherwise starts the activity directly.
 * `onCreate` reads the ids, inflates the layout, attaches the adapter, and registers the view
 * model observers before asking the view model to load. The list shows a loading placeholder until
 * the first data arrives, then a no-data placeholder if the list is empty.
 */
package com.quavonex.teacher.ui.homework.check

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseActivity
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.ActivityTeacherCheckTexbookPracticeHomeworkBinding

class CheckTextbookPracticeHomeworkActivity : BaseActivity() {
    /**
     * Both ids stay 0 when the intent carries no matching extra, and that 0 is passed on to the
     * view model.
     */
    private var homeworkId = 0
    private var studentId = 0

    companion object {
        @JvmStatic fun start(context: Context, homeworkId:Int, studentId:Int, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(context, CheckTextbookPracticeHomeworkActivity::class.java)
            intent.putExtra("homework_id", homeworkId)
            intent.putExtra("student_id", studentId)
            // With a launcher, the caller receives this activity's result through its own
            // callback.
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The ids are read before `super.onCreate`, so they already hold the intent values while
        // the base class's `onCreate` runs.
        homeworkId = intent.getIntExtra("homework_id", homeworkId)
        studentId = intent.getIntExtra("student_id", studentId)
        super.onCreate(savedInstanceState)
        binding = ActivityTeacherCheckTexbookPracticeHomeworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // `bindViewModel` must run before `loadData`, because `viewModel` is lateinit and would
        // throw if used before it is assigned.
        initRecyclerView()
        bindViewModel()
        loadData()
    }

    private lateinit var binding: ActivityTeacherCheckTexbookPracticeHomeworkBinding
    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // With no item animator, rows appear and disappear without animation when chapters expand
        // or collapse.
        binding.recyclerView.itemAnimator = null
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        // Only a click on the chapter row view toggles its children; clicks on any other view are
        // ignored.
        adapter.setOnItemClickListener { _, view, position ->
            if (view.id == R.id.item_homework_chapter) {
                adapter.expandOrCollapse(position)
            }
        }
    }

    private val adapter = PracticeCatalogAdapter()
    private lateinit var viewModel: CheckPracticeHomeworkViewModel
    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(CheckPracticeHomeworkViewModel::class.java)
        // A null or empty end time leaves whatever text the view already shows.
        viewModel.endTime.observe(this, { s: String? ->
            if (!s.isNullOrEmpty()) {
                binding.tvEndTime.text = s
            }
        })
        viewModel.data.observe(this, { nodes ->
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(nodes)
        })
    }

    override fun loadData() {
        viewModel.loadData(homeworkId, studentId)
    }
}
