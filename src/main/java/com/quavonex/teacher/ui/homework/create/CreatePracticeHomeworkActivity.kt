/*
 * Lets a teacher create or edit a practice homework for a course by choosing a name, a deadline
 * and a set of leaf catalog nodes. The extras set by start pick the course, and a positive
 * homework_id switches the screen to edit mode. onCreate binds the views, observes the view model
 * and asks it for the catalog. confirm walks the tree for marked leaves and passes everything to
 * the view model, whose result LiveData ends the screen. dataChanged decides whether leaving asks
 * for confirmation first.
 */
package com.quavonex.teacher.ui.homework.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.quavonex.common.BaseInputActivity
import com.quavonex.common.ui.dialog.ConfirmExitDialog
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.ActivityCreatePracticeHomeworkBinding
import com.quavonex.teacher.network.model.PracticeCatalog
import com.quavonex.teacher.ui.homework.list.HomeworkRecordsActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Route(path = "/teacher/createPracticeHomework")
class CreatePracticeHomeworkActivity : BaseInputActivity() {
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            courseId: Int,
            name: String,
            homeworkId: Int,
            launcher: ActivityResultLauncher<Intent>
        ) {
            // These keys must match the ones onCreate reads back. A homeworkId of 0 or less means
            // create mode.
            val intent = Intent(context, CreatePracticeHomeworkActivity::class.java)
            intent.putExtra("course_id", courseId)
            intent.putExtra("name", name)
            intent.putExtra("homework_id", homeworkId)
            launcher.launch(intent)
        }
    }

    private lateinit var binding: ActivityCreatePracticeHomeworkBinding
    private lateinit var viewModel: CreatePracticeHomeworkViewModel

    private var courseId = 0
    private var name = ""
    /**
     * Null means create mode. It is only set from a positive homework_id extra.
     */
    private var homeworkId: Int? = null
    private val adapter = PracticeCatalogAdapter()
    private val chapterList = arrayListOf<PracticeCatalog>()

    /**
     * Set by any child click, any text change or any date choice. back() reads it to decide
     * whether to ask before finishing.
     */
    private var dataChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        courseId = intent.getIntExtra("course_id", courseId)
        name = intent.getStringExtra("name") ?: name
        // takeIf drops the default 0 and any negative id, so those leave homeworkId null.
        intent.getIntExtra("homework_id", 0).takeIf { it > 0 }?.let {
            homeworkId = it
        }
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePracticeHomeworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.etInput.setText(name)
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // With no animator, notifyItemChanged redraws the row without a change animation.
        binding.recyclerView.itemAnimator = null
        // The loading view stays until the first data emission replaces it with the no-data view,
        // so an empty list then reads as "no data".
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.setOnItemClickListener { _, view, position ->
            if(view.id == R.id.item_homework_chapter) {
                adapter.expandOrCollapse(position)
            }
        }
        adapter.setOnItemChildClickListener { _, v, position ->
            dataChanged = true
            val item = adapter.getItem(position) as PracticeCatalog
            if (v.id == R.id.item_action) {
                item.addOrRemove(7)
            }
            adapter.notifyItemChanged(position)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[CreatePracticeHomeworkViewModel::class.java]
        viewModel.endTime.observe(this) {
            // Null or empty values are ignored, so the field keeps its current text.
            if (it.isNullOrEmpty().not()) {
                binding.tvEndTime.text = it
            }
        }
        viewModel.data.observe(this) {
            adapter.setEmptyView(R.layout.empty_view_no_data)
            // confirm reads selections from chapterList, so it must hold the nodes the adapter
            // shows.
            chapterList.clear()
            chapterList.addAll(it)
            adapter.setList(chapterList)
        }
        viewModel.result.observe(this) {
            // Runs on every result, so a false result re-enables confirm for a retry. Only true
            // finishes the screen.
            hideLoading()
            binding.tvConfirm.isEnabled = true
            if (it) {
                // Create mode opens the records list. Edit mode returns RESULT_OK to the caller's
                // launcher.
                if (homeworkId == null) {
                    showToast("创建成功")
                    HomeworkRecordsActivity.start(this)
                } else {
                    showToast("保存成功")
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
        }
    }

    private fun setListener() {
        // Routes system back through back(), so unsaved changes prompt the same way as the title
        // bar.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }

        })
        binding.titleBar.setOnBack { back() }
        binding.tvEndTime.throttleClick {
            showTimePicker()
        }
        binding.tvConfirm.throttleClick {
            confirm()
        }
        binding.etInput.textChanges {
            dataChanged = true
        }
    }

    private fun showTimePicker() {
        CardDatePickerDialog.builder(this)
            .setTitle("选择截止时间")
            .setWrapSelectorWheel(false)
            .setDisplayType(arrayListOf(0, 1, 2, 3, 4))
            .setDefaultTime(0)
            .setMinTime(Date().time)
            .showBackNow(false)
            .setOnChoose {
                dataChanged = true
                // The picker cannot go earlier than the time the dialog was built. The chosen time
                // is formatted to minutes and ":00" is appended, so 14:30 becomes "14:30:00".
                binding.tvEndTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(it) + ":00"
            }
            .build()
            .show()
    }

    override fun loadData() {
        viewModel.loadData(courseId, homeworkId)
    }

    /**
     * Parent nodes are never added themselves; only leaves with hasHomework are, in depth-first
     * order. For example, chapter A with leaves a1 (marked) and a2, followed by marked leaf B,
     * gives [a1, B].
     */
    private fun findSelected(parentList: List<PracticeCatalog>): List<PracticeCatalog> {
        val list = arrayListOf<PracticeCatalog>()
        for(data in parentList) {
            if(data.childList.isEmpty()) {
                if(data.hasHomework) {
                    list.add(data)
                }
            } else {
                list.addAll(findSelected(data.childList))
            }
        }
        return list
    }

    private fun confirm() {
        // Shadows the field. The text is not trimmed, so whitespace alone passes this check.
        val name = binding.etInput.text.toString()
        if (name.isEmpty()) {
            showToast("请输入作业名称")
            return
        }
        val endTime = binding.tvEndTime.text.toString()
        if (endTime.isEmpty()) {
            showToast("请选择截止时间")
            return
        }
        val selected = findSelected(chapterList)
        if(selected.isEmpty()) {
            showToast("请选择要布置的节点")
            return
        }
        // Disabled until the result observer runs, which blocks repeat submissions.
        binding.tvConfirm.isEnabled = false
        showLoading()
        viewModel.confirm(courseId, homeworkId, name, endTime, selected)
    }

    private fun back() {
        // With no changes the screen closes at once; otherwise only the dialog's confirm closes
        // it.
        if (dataChanged.not()) {
            finish()
            return
        }
        ConfirmExitDialog.newInstance("确定要退出界面？")
            .apply {
                onConfirm = {
                    finish()
                }
            }
            .show(supportFragmentManager, "back")
    }
}
