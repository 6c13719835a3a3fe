/*
 * Screen where a teacher publishes an exam to students of a chosen class group, or edits the
 * student list of an exam already published. onCreate reads the work id and published flag from
 * the intent, and loadData asks TeacherPublishExamViewModel for data. For published work, the
 * publishedStudents observer fills the selection, the student list and the finished-rate text. The
 * user picks a group, then students through dialogs, and confirm sends the chosen ids to
 * viewModel.publish. The publishResult observer closes the screen with RESULT_OK on success.
 * selectedList, publishedStudentIds, selectedGroup and dataChanged are shared by these steps, and
 * dataChanged decides whether back asks before leaving.
 */
package com.quavonex.teacher.ui.exam.publish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.ui.dialog.BottomSheetPicker
import com.quavonex.common.ui.dialog.ConfirmExitDialog
import com.quavonex.common.ui.dialog.PickerItem
import com.quavonex.common.util.StringUtil
import com.quavonex.teacher.BaseActivity
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.ActivityPublishHomeworkBinding
import com.quavonex.teacher.network.model.ClassGroup
import com.quavonex.teacher.network.model.GroupStudent
import com.quavonex.teacher.ui.exam.h5.ExamH5Activity
import com.quavonex.teacher.ui.exam.report.HomeworkReportActivity
import com.quavonex.teacher.ui.homework.publish.DialogEditStudent
import java.math.BigDecimal
import java.text.DecimalFormat

// 发布考试 / 编辑
class TeacherPublishExamActivity : BaseActivity() {

    private lateinit var binding: ActivityPublishHomeworkBinding
    private lateinit var viewModel: TeacherPublishExamViewModel
    private var workId: Int = 0
    private var published = false

    private val adapter = ExamStudentAdapter()

    private val selectedList = ArrayList<GroupStudent>()
    private val publishedStudentIds = ArrayList<Int>()

    private var selectedGroup: ClassGroup? = null
    private var dataChanged = false

    /**
     * Any return from the launched screen reloads data whatever its result code, so grading state
     * shown in the list is refreshed.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            loadData()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing extras keep the defaults, work id 0 and not published.
        workId = intent.getIntExtra("work_id", workId)
        published = intent.getBooleanExtra("published", published)
        super.onCreate(savedInstanceState)
        binding = ActivityPublishHomeworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            if (view.id == R.id.item_review_state) {// 阅卷
                // The launcher is passed on so that coming back from marking triggers loadData
                // again.
                ExamH5Activity.readOver(this, workId, item.recordId, launcher)
            }

            if (view.id == R.id.item_check) {// 查看报告
                HomeworkReportActivity.start(this, item.name, workId, item.id)
            }
        }

    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(TeacherPublishExamViewModel::class.java)
        viewModel.publishedStudents.observe(this) {
            // For work not yet published this list is ignored and the selection starts empty.
            if (!published) return@observe

            // 已发布
            selectedList.clear()
            selectedList.addAll(it.map { item -> GroupStudent(item.id, item.name, true) })
            displaySelectedStudent()

            publishedStudentIds.clear()
            // Ids are copied after displaySelectedStudent has sorted selectedList by id, so the
            // later comparison in showStudents sees both lists in the same order.
            publishedStudentIds.addAll(selectedList.map { student -> student.id })

            binding.published.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            adapter.setList(it)

            // Share of finished students as a percentage, for example 2 of 3 finished gives
            // 66.66…, shown as "66.7%", and 4 of 4 gives "100%"; an empty list gives "0%" instead
            // of dividing by zero.
            val accuracy = if (it.isEmpty()) 0.0 else (it.count { item ->
                item.isFinished
            } * 100.00 / it.size)
            val format = DecimalFormat("###.#")
            binding.tvAccuracy.text = StringUtil.format("%s%%", format.format(BigDecimal(accuracy)))
        }

        viewModel.publishResult.observe(this) {
            hideLoading()
            // The button is re-enabled on any result, but only a successful result closes the
            // screen.
            binding.tvConfirm.isEnabled = true
            if (it) {
                if (published) { // 保存成功
                    showToast("保存成功")
                } else { // 发布成功
                    showToast("发布成功")
                }
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun setListener() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })
        binding.titleBar.setOnBack {
            back()
        }

        throttleClick(binding.tvClassGroup) {
            selectClassGroup()
        }
        throttleClick(binding.tvEdit) {
            showStudents()
        }
        throttleClick(binding.tvConfirm) {
            confirm()
        }
    }

    private fun selectClassGroup() {
        val dialog = BottomSheetPicker.newInstance()
        dialog.title = "选择课程组"
        // A group with a null name is shown with an empty label.
        dialog.setItems(viewModel.groupList.map { group ->
            PickerItem(group.id, group.name ?: "")
        })
        dialog.onConfirm = { item ->
            selectedGroup = ClassGroup(item.id, item.name)
            binding.tvClassGroup.text = item.name
        }

        dialog.show(supportFragmentManager, "group")
    }

    // 选择学生列表 弹窗
    private fun showStudents() {
        // Students can only be listed once a group has been chosen.
        if (selectedGroup == null) {
            showToast("请先选择课程组")
            return
        }

        // If no group matches, position stays 0 and the first group's students are used.
        var position = 0
        viewModel.groupList.forEachIndexed { index, item ->
            if (item.id == selectedGroup?.id) {
                position = index
            }
        }
        // 该课程组下所有学生列表
        val students = viewModel.originalStudentList[position]
        if (students.isEmpty()) {
            showToast("该课程组没有学生")
            return
        }

        val dialog = DialogEditStudent.newInstance(publishedStudentIds)
        dialog.setList(students.map { item -> GroupStudent(item.id, item.name, false) })
        dialog.setSelectedList(selectedList)
        dialog.onConfirm = {
            selectedList.clear()
            selectedList.addAll(it)
            displaySelectedStudent()

            if (published) {
                val selectedIds = selectedList.map { student -> student.id }
                // List equality is order-sensitive; both lists are sorted by id, so this compares
                // the chosen students, not their order.
                dataChanged = selectedIds != publishedStudentIds
            } else {
                // For a new exam any non-empty selection counts as a change worth confirming on
                // exit.
                dataChanged = selectedList.isNotEmpty()
            }
        }

        dialog.show(supportFragmentManager, "student")
    }

    private fun displaySelectedStudent() {
        // Sorting by id keeps the shown names and the id comparison in a stable order.
        if (selectedList.size > 1) {
            selectedList.sortBy { it.id }
        }
        binding.tvStudents.text = selectedList.joinToString("、") { it.name }
    }

    private fun confirm() {
        // Publishing needs at least one student, so nothing is sent for an empty selection.
        if (selectedList.isEmpty()) {
            showToast("请添加要布置的学生")
            return
        }

        showLoading()
        // The button stays disabled until publishResult reports back, blocking repeated
        // submissions.
        binding.tvConfirm.isEnabled = false
        val list = selectedList.map { it.id }.toMutableList()
        viewModel.publish(workId, list)
    }

    override fun loadData() {
        viewModel.loadData(workId, published)
    }

    private fun back() {
        // With nothing changed the screen closes at once; otherwise the user must confirm leaving.
        if (!dataChanged) {
            finish()
            return
        }

        val dialog = ConfirmExitDialog.newInstance("确定要退出界面？")
        dialog.onConfirm = {
            finish()
        }
        dialog.show(supportFragmentManager, "back")
    }

    companion object {

        // published: 是否已发布/ 可编辑学生名单
        @JvmStatic
        fun start(
            context: Context,
            workId: Int, published: Boolean,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            // Both paths send the same extras; only the launcher path lets the caller receive
            // RESULT_OK after a successful publish.
            if (launcher != null) {
                val intent = Intent(context, TeacherPublishExamActivity::class.java)
                intent.putExtra("work_id", workId)
                intent.putExtra("published", published)
                launcher.launch(intent)
            } else {
                val intent = Intent(context, TeacherPublishExamActivity::class.java)
                intent.putExtra("work_id", workId)
                intent.putExtra("published", published)
                context.startActivity(intent)
            }
        }
    }
}
