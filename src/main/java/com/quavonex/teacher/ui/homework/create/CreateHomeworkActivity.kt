/*
 * Screen for creating a new homework for a course or editing an existing one, opened through an
 * ActivityResultLauncher with the course id, name and homework id as extras. A tab bar drives a
 * two-page ViewPager2 that holds a textbook fragment and a practice fragment. The user edits the
 * name and picks a deadline. Confirm validates these, collects the selected leaves from the view
 * model's chapter and practice trees, and hands them to CreateHomeworkViewModel.confirm, whose
 * result LiveData closes the screen. The view model's dataChanged flag, set by text edits and
 * deadline picks, decides whether back needs a confirmation dialog.
 */
package com.quavonex.teacher.ui.homework.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.quavonex.common.BaseInputActivity
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.common.ui.dialog.ConfirmExitDialog
import com.quavonex.common.util.getViewPager2PageChangeCallback
import com.quavonex.common.util.getWrapNavigator
import com.quavonex.teacher.databinding.ActivityCreateHomeworkBinding
import com.quavonex.teacher.network.model.HomeworkCatalog
import com.quavonex.teacher.network.model.PracticeCatalog
import com.quavonex.teacher.ui.homework.list.HomeworkRecordsActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Route(path = "/teacher/createHomework")
class CreateHomeworkActivity : BaseInputActivity() {
    companion object {
        /**
         * Pass a homeworkId of 0 or less for create mode, because onCreate treats only positive
         * ids as an existing homework; after a successful edit the launcher's callback receives
         * RESULT_OK.
         */
        @JvmStatic
        fun start(
            context: Context,
            courseId: Int,
            name: String,
            homeworkId: Int,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, CreateHomeworkActivity::class.java)
            intent.apply {
                putExtra("course_id", courseId)
                putExtra("name", name)
                putExtra("homework_id", homeworkId)
            }
            launcher.launch(intent)
        }
    }

    private var courseId = 0
    private var name = ""
    /**
     * Null means create mode; it becomes non-null only when the intent carries a positive id.
     */
    private var homeworkId: Int? = null
    private lateinit var binding: ActivityCreateHomeworkBinding
    private lateinit var viewModel: CreateHomeworkViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing extras fall back to the fields' initial values, so courseId defaults to 0 and
        // name to an empty string.
        courseId = intent.getIntExtra("course_id", courseId)
        name = intent.getStringExtra("name") ?: name
        val id = intent.getIntExtra("homework_id", 0)
        // For example, an extra of 0 or a missing extra keeps homeworkId null (create), while 42
        // switches the screen to editing homework 42.
        if (id > 0) {
            homeworkId = id
        }
        super.onCreate(savedInstanceState)
        binding = ActivityCreateHomeworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This runs before setListener registers textChanges, so filling in the initial name does
        // not mark the data as changed.
        binding.etInput.setText(name)
        // Tab titles must stay in the same order as the fragments in initViewPager, because a tab
        // click selects the page with the same index.
        initTabLayout(arrayListOf("课本学习", "练习巩固"))
        initViewPager(
            arrayListOf(
                CreateEnglishTextbookHomeworkFragment.newInstance(),
                CreateEnglishPracticeHomeworkFragment.newInstance(courseId, homeworkId)
            )
        )
        bindViewModel()
        setListener()
        loadData()
    }

    private fun initTabLayout(tabList: List<String>) {
        binding.tabLayout.navigator = getWrapNavigator(context, tabList) {
            binding.viewPager.setCurrentItem(it, true)
        }
        binding.viewPager.registerOnPageChangeCallback(
            getViewPager2PageChangeCallback(binding.tabLayout)
        )
    }

    private fun initViewPager(fragmentList: List<Fragment>) {
        val adapter = FragmentAdapter(this, fragmentList)
        binding.viewPager.setAdapter(adapter)
        if (fragmentList.size > 1) {
            // Keeps every page alive so switching tabs does not drop fragment state; with two
            // fragments the limit is 1.
            binding.viewPager.offscreenPageLimit = fragmentList.size - 1
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[CreateHomeworkViewModel::class.java]
        viewModel.endTime.observe(this) {
            // A null or empty value is skipped so the time already shown is not cleared.
            if (!it.isNullOrEmpty()) {
                binding.tvEndTime.text = it
            }
        }
        // On false only the loading state and the button are restored, and the user stays on the
        // screen to retry.
        viewModel.result.observe(this) {
            hideLoading()
            binding.tvConfirm.isEnabled = true
            if (it) {
                if (homeworkId == null) {
                    showToast("创建成功")
                    // A newly created homework leads to the records list, while an edit reports
                    // RESULT_OK back to the caller instead.
                    HomeworkRecordsActivity.start(this)
                } else {
                    showToast("保存成功")
                    setResult(RESULT_OK)
                }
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
        binding.titleBar.setOnBack { back() }
        binding.tvEndTime.throttleClick { showTimePicker() }
        binding.tvConfirm.throttleClick { confirm() }
        binding.etInput.textChanges {
            viewModel.dataChanged = true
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
                viewModel.dataChanged = true
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                // The pattern gives minute precision, and a literal ":00" is appended so the text
                // always carries a seconds field.
                binding.tvEndTime.text = dateFormat.format(it) + ":00"
            }
            .build()
            .show()
    }

    override fun loadData() {
        // Called last in onCreate, after bindViewModel, so the observers are already attached when
        // data arrives.
        viewModel.loadData(courseId, homeworkId)
    }

    // Collects the leaf catalogs that have at least one homework type selected.
    private fun findSelected(parentList: List<HomeworkCatalog>): List<HomeworkCatalog> {
        val list = mutableListOf<HomeworkCatalog>()
        parentList.forEach {
            // A node with children is never added itself, even if its own homeworkTypeList is
            // non-empty; only leaves count.
            if (it.childList.isEmpty()) {
                if (it.homeworkTypeList.isNotEmpty()) {
                    list.add(it)
                }
            } else {
                list.addAll(findSelected(it.childList))
            }
        }
        return list
    }

    // Collects the leaf practice catalogs marked as homework.
    private fun findSelectedPractice(parentList: List<PracticeCatalog>): List<PracticeCatalog> {
        val list = mutableListOf<PracticeCatalog>()
        parentList.forEach {
            // As in findSelected, hasHomework is checked only on leaves, so a parent's flag is
            // ignored.
            if (it.childList.isEmpty()) {
                if (it.hasHomework) {
                    list.add(it)
                }
            } else {
                list.addAll(findSelectedPractice(it.childList))
            }
        }
        return list
    }

    private fun confirm() {
        // This local shadows the name field, which keeps the value passed in the intent.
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
        val list = findSelected(viewModel.chapterList)
        val practiceList = findSelectedPractice(viewModel.practiceList)
        // Either tree on its own is enough, for example no chapter leaves but one practice leaf.
        if (list.isEmpty() && practiceList.isEmpty()) {
            showToast("请选择要布置的作业")
            return
        }
        // The button stays disabled until the result observer re-enables it, which blocks
        // duplicate submissions while the request runs.
        binding.tvConfirm.isEnabled = false
        showLoading()
        viewModel.confirm(courseId, homeworkId, name, endTime, list, practiceList)
    }

    private fun back() {
        // If viewModel is not yet initialized, reading it throws, and control falls through to the
        // confirmation dialog instead of finishing.
        try {
            if (!viewModel.dataChanged) {
                finish()
                return
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Shown only when changes exist or the flag could not be read; confirming finishes without
        // setting a result.
        ConfirmExitDialog.newInstance("确定要退出界面？")
            .apply {
                onConfirm = {
                    finish()
                }
            }
            .show(supportFragmentManager, "back")
    }
}
