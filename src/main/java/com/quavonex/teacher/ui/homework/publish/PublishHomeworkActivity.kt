/*
 * Lets a teacher pick a class group and the students who get a homework, either assigning it for
 * the first time or editing who already has it (published mode). The start variant that takes a
 * launcher opens first-publish mode and lets the caller receive RESULT_OK. The other start variant
 * opens published mode and also passes the subject flag. onCreate reads the extras, then wires the
 * list, the view model observers and the listeners, and only then loads data. In published mode
 * the loaded students fill both the current selection and a baseline of ids, and comparing the two
 * decides whether leaving the screen needs confirmation.
 */
package com.quavonex.teacher.ui.homework.publish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.quavonex.common.ui.dialog.BottomSheetPicker
import com.quavonex.common.ui.dialog.ConfirmExitDialog
import com.quavonex.common.ui.dialog.PickerItem
import com.quavonex.common.util.StringUtil
import com.quavonex.teacher.BaseActivity
import com.quavonex.teacher.databinding.ActivityPublishHomeworkBinding
import com.quavonex.teacher.network.model.ClassGroup
import com.quavonex.teacher.network.model.GroupStudent
import com.quavonex.teacher.ui.homework.check.CheckTextbookHomeworkActivity
import com.quavonex.teacher.ui.homework.check.CheckTextbookPracticeHomeworkActivity
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 作业发布界面
 * 可以再次发布
 */
class PublishHomeworkActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, homeworkId: Int, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, PublishHomeworkActivity::class.java)
            // Only the id is sent, so published stays false and is_english stays true.
            intent.putExtra("homework_id", homeworkId)
            launcher.launch(intent)
        }

        @JvmStatic
        fun start(context: Context, homeworkId: Int, isEnglish: Boolean) {
            val intent = Intent(context, PublishHomeworkActivity::class.java)
            intent.putExtra("homework_id", homeworkId)
            intent.putExtra("is_english", isEnglish)
            // Started without a launcher, so the caller awaits no result.
            intent.putExtra("published", true)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityPublishHomeworkBinding
    private lateinit var viewModel: PublishHomeworkViewModel
    private val adapter = HomeworkStudentAdapter()
    private var homeworkId: Int = 0
    private var selectedGroup: ClassGroup? = null
    private var isEnglish = true
    /**
     * Set only when the student dialog is confirmed; while false, back closes the screen without
     * asking.
     */
    private var dataChanged = false
    private var published = false
    /**
     * Baseline of already-assigned ids, kept in ascending order so it can be compared as a list
     * with the current selection.
     */
    private val publishedStudentIds = ArrayList<Int>()
    /**
     * Current selection, re-sorted by id after every change.
     */
    private val selectedList = ArrayList<GroupStudent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each extra falls back to the field's default when absent: id 0, not published, English.
        homeworkId = intent.getIntExtra("homework_id", homeworkId)
        published = intent.getBooleanExtra("published", published)
        isEnglish = intent.getBooleanExtra("is_english", isEnglish)
        super.onCreate(savedInstanceState)
        binding = ActivityPublishHomeworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observers are attached before loadData so the view model's replies find the adapter and
        // views ready.
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // A child click on a row opens that student's check screen, and isEnglish picks which
        // check activity is used.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (isEnglish) {
                CheckTextbookHomeworkActivity.start(this, homeworkId, item.id)
            } else {
                CheckTextbookPracticeHomeworkActivity.start(this, homeworkId, item.id)
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(PublishHomeworkViewModel::class.java)
        viewModel.message.observe(this) { message -> showToast(message) }
        viewModel.publishedStudents.observe(this) { students ->
            hideLoading()
            // In first-publish mode the reply only hides the loading indicator.
            if (!published) return@observe
            // Students who already have the homework start out marked as selected.
            selectedList.addAll(students.map { GroupStudent(it.id, it.name, true) })
            if (selectedList.size > 1) {
                selectedList.sortBy { it.id }
            }
            publishedStudentIds.clear()
            publishedStudentIds.addAll(selectedList.map { it.id })
            binding.tvStudents.text = selectedList.joinToString("、") { it.name }
            binding.published.visibility = if (students.isNotEmpty()) View.VISIBLE else View.GONE
            adapter.setList(students)
            // Percentage of finished students. For example, 3 of 4 finished gives 75.0, shown as
            // "75%", and 1 of 3 gives 33.33…, shown as "33.3%". An empty list gives 0 and avoids
            // dividing by zero.
            val accuracy = if (students.isEmpty()) 0.0
            else students.count { it.isFinished } * 100.0 / students.size
            val df = DecimalFormat("###.#")
            // The doubled percent sign prints a literal "%" after the formatted number.
            binding.tvAccuracy.text = StringUtil.format("%s%%", df.format(BigDecimal(accuracy)))
        }
        viewModel.publishResult.observe(this) { success ->
            hideLoading()
            binding.tvConfirm.isEnabled = true
            if (success) {
                showToast(if (published) "保存成功" else "发布成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun setListener() {
        // 物理返回键
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })
        binding.titleBar.setOnBack { back() }
        binding.tvEndTime.throttleClick {
            showTimePicker()
        }
        binding.tvClassGroup.throttleClick {
            selectClassGroup()
        }
        binding.tvEdit.throttleClick {
            showStudents()
        }
        binding.tvConfirm.throttleClick {
            confirm()
        }
    }

    private fun showTimePicker() {
        CardDatePickerDialog.builder(this)
            .setTitle("选择截止时间")
            .setWrapSelectorWheel(arrayListOf(0, 1, 2), false)
            .setDefaultTime(0)
            .setMinTime(Date().time)
            .showBackNow(false)
            .setOnChoose { millionSeconds ->
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                binding.tvEndTime.text = simpleDateFormat.format(millionSeconds)
            }
            .build().show()
    }

    private fun selectClassGroup() {
        // groupList is filled by loadData; while it is empty there is nothing to offer.
        if (viewModel.groupList.isEmpty()) {
            showToast("数据还未获取，请稍后")
            return
        }
        val picker = BottomSheetPicker.newInstance()
        picker.title = "选择课程组"
        // Groups with a null name are listed with an empty label.
        val items = viewModel.groupList.map { PickerItem(it.id, it.name ?: "") }
        picker.setItems(items)
        picker.onConfirm = { item ->
            selectedGroup = ClassGroup(item.id, item.name)
            binding.tvClassGroup.text = item.name
        }
        picker.show(supportFragmentManager, "group")
    }

    private fun showStudents() {
        if (selectedGroup == null) {
            showToast("请先选择课程组")
            return
        }
        // groupList and originalStudentList are read at the same index. If no group id matches,
        // the index stays 0 and the first group's students are used.
        var groupIndex = 0
        viewModel.groupList.forEachIndexed { index, classGroup ->
            if (classGroup.id == selectedGroup?.id) groupIndex = index
        }
        val students = viewModel.originalStudentList[groupIndex]
        if (students.isEmpty()) {
            showToast("该课程组没有学生")
            return
        }
        val dialog = DialogEditStudent.newInstance(publishedStudentIds)
        // Candidates all start unchecked, and the current selection is handed over separately.
        dialog.setList(students.map { GroupStudent(it.id, it.name, false) })
        dialog.setSelectedList(selectedList)
        dialog.onConfirm = { list ->
            selectedList.clear()
            selectedList.addAll(list)
            if (selectedList.size > 1) {
                selectedList.sortBy { it.id }
            }
            binding.tvStudents.text = selectedList.joinToString("、") { it.name }
            dataChanged = if (published) {
                selectedList.map { it.id } != publishedStudentIds
            } else {
                selectedList.isNotEmpty()
            }
        }
        dialog.show(supportFragmentManager, "student")
    }

    private fun confirm() {
        // At least one student must be selected before anything is sent.
        if (selectedList.isEmpty()) {
            showToast("请添加要布置的学生")
            return
        }
        showLoading()
        binding.tvConfirm.isEnabled = true
        // Ids are sent in ascending order, because selectedList is kept sorted.
        val studentIds = selectedList.map { it.id }
        viewModel.publish(homeworkId, published, studentIds)
    }

    override fun loadData() {
        if (published) {
            // Only published mode shows loading here; the publishedStudents observer hides it.
            showLoading()
        }
        viewModel.loadData(homeworkId, published)
    }

    private fun back() {
        // The exit confirmation appears only when the selection differs from what was loaded.
        if (!dataChanged) {
            finish()
            return
        }
        val exitDialog = ConfirmExitDialog.newInstance("确定要退出界面？")
        exitDialog.onConfirm = { finish() }
        exitDialog.show(supportFragmentManager, "back")
    }

}
