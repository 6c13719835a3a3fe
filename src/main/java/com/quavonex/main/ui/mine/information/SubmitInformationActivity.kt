/*
 * Shows a form for the user's profile, filled from SubmitInformationViewModel, and submits the
 * edited values as a key/value map. onCreate wires the observers and listeners, then starts
 * loading. The data observer fills the form and only then loads the school list. confirm checks
 * the fields in a fixed order, and the submitResult observer either finishes the screen or
 * re-enables the button. Both back paths go through back(), which compares the fields with the
 * loaded snapshot and asks before throwing away edits. The school state lives in schoolId and
 * schoolName, which are read and written here but not declared here: -1 means no school and 0
 * means a name typed by hand.
 */
package com.quavonex.main.ui.mine.information

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.ui.dialog.BottomSheetPicker
import com.quavonex.common.ui.dialog.ConfirmExitDialog
import com.quavonex.main.databinding.ActivitySubmitInformationBinding
import com.quavonex.main.network.model.UserProfile

class SubmitInformationActivity : BaseInformationActivity() {
    private lateinit var binding: ActivitySubmitInformationBinding
    private lateinit var viewModel: SubmitInformationViewModel
    /**
     * Snapshot of the loaded profile, used only by hasNewData. It stays null when the loaded data
     * is null, so any non-empty field then counts as new.
     */
    private var oldData: UserProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubmitInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // viewModel is lateinit, so it must be assigned here before loadData calls into it.
        bindViewModel()
        setListener()
        showLoading()
        loadData()
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[SubmitInformationViewModel::class.java]
        viewModel.message.observe(this) {
            showToast(it)
        }
        viewModel.data.observe(this) {
            showData(it)
            hideLoading()
            // The school list is requested only after the profile has been shown.
            loadSchoolList()
        }
        viewModel.submitResult.observe(this) {
            hideLoading()
            if (it) {
                showToast("提交成功")
                finish()
            } else {
                // Undoes the disabling done in confirm so the user can retry.
                binding.btnConfirm.isEnabled = true
            }
        }
    }

    private fun setListener() = binding.run {
        titleBar.setOnBack { back() }
        tvSchool.throttleClick { selectSchool() }
        tvGrade.throttleClick { selectGrade() }
        tvClass.throttleClick { selectClass() }
        btnConfirm.throttleClick { confirm() }
    }

    override fun loadData() {
        viewModel.loadData()
    }

    private fun showData(data: UserProfile?): Unit = binding.run {
        oldData = data
        // On null, oldData is cleared and the fields keep whatever they already show.
        if (data == null) return

        etName.setText(data.name ?: "")
        etMajor.setText(data.major ?: "")
        etStudentNumber.setText(data.studentNumber ?: "")

        // A missing id becomes -1, which confirm rejects as no school chosen.
        schoolId = data.schoolId ?: -1
        schoolName = data.schoolName ?: ""
        // schoolId 0 means a school entered by hand
        if (schoolId == 0) {
            etSchool.visibility = View.VISIBLE
            tvSchool.text = "其他"
            etSchool.setText(schoolName)
        } else {
            etSchool.visibility = View.GONE
            tvSchool.text = schoolName
        }

        tvGrade.text = data.grade ?: ""
        tvClass.text = data.className ?: ""
    }

    override fun onSchoolSelected() = binding.run {
        tvSchool.text = schoolName
        if (schoolId == 0) {
            etSchool.visibility = View.VISIBLE
        } else {
            etSchool.visibility = View.GONE
        }
    }

    private fun selectGrade() {
        val picker = BottomSheetPicker.newInstance()
        picker.title = "年级"
        picker.setItems(getGradeList())
        // Only the item's name is kept, in tvGrade, and confirm and hasNewData read it back from
        // there.
        picker.onConfirm = {
            binding.tvGrade.text = it.name
        }
        picker.show(supportFragmentManager, "grade")
    }

    private fun selectClass() {
        val picker = BottomSheetPicker.newInstance()
        picker.title = "班级"
        picker.setItems(classList)
        picker.onConfirm = {
            binding.tvClass.text = it.name
        }
        picker.show(supportFragmentManager, "class")
    }

    private fun confirm(): Unit = binding.run {
        // The keys match UserProfile's property names.
        val data = mutableMapOf<String, Any>()

        val name = etName.text.toString()
        if (name.isEmpty()) {
            showToast("请输入姓名")
            return
        }
        data["name"] = name

        // Examples: id -1 asks the user to pick a school. Id 0 with an empty typed name asks for
        // the name. Id 5 with an empty schoolName asks the user to pick a school.
        if (schoolId < 0) {
            showToast("请选择院校")
            return
        }
        if (schoolId == 0) {
            // Overwrites the shared schoolName with the typed text before it is submitted.
            schoolName = etSchool.text.toString()
            if (schoolName.isEmpty()) {
                showToast("请输入院校名称")
                return
            }
        } else if (schoolName.isEmpty()) {
            showToast("请选择院校")
            return
        }
        data["schoolId"] = schoolId
        data["schoolName"] = schoolName

        val major = etMajor.text.toString()
        if (major.isEmpty()) {
            showToast("请输入专业")
            return
        }
        data["major"] = major

        val grade = tvGrade.text.toString()
        if (grade.isEmpty()) {
            showToast("请选择年级")
            return
        }
        data["grade"] = grade

        val clazz = tvClass.text.toString()
        if (clazz.isEmpty()) {
            showToast("请选择班级")
            return
        }
        data["className"] = clazz

        val number = etStudentNumber.text.toString()
        if (number.isEmpty()) {
            showToast("请输入学号")
            return
        }
        data["studentNumber"] = number

        showLoading()
        // The button stays disabled until submitResult arrives, which blocks repeat submissions.
        btnConfirm.isEnabled = false
        viewModel.submit(data)
    }

    override fun onBackPressed() {
        back()
    }

    /**
     * A field counts as changed only if it is non-empty and differs from oldData. Clearing a field
     * does not count: if oldData.name is "A" and etName is empty, that field is not new.
     */
    private fun hasNewData(): Boolean = binding.run {
        val name = etName.text.toString()
        if (name.isNotEmpty() && name != oldData?.name) return true

        if (schoolId == 0) {
            // Side effect: this copies the typed school name into schoolName, even when the user
            // is only leaving.
            schoolName = etSchool.text.toString()
        }
        if (schoolName.isNotEmpty()) {
            // The school is compared only when a name is present, so a cleared school is not
            // treated as a change.
            if (oldData?.schoolId != schoolId) return true
            if (schoolName != oldData?.schoolName) return true
        }

        val major = etMajor.text.toString()
        if (major.isNotEmpty() && major != oldData?.major) return true

        val grade = tvGrade.text.toString()
        if (grade.isNotEmpty() && grade != oldData?.grade) return true

        val clazz = tvClass.text.toString()
        if (clazz.isNotEmpty() && clazz != oldData?.className) return true

        val number = etStudentNumber.text.toString()
        if (number.isNotEmpty() && number != oldData?.studentNumber) return true

        return false
    }

    private fun back() {
        if (!hasNewData()) {
            finish()
            return
        }

        val dialog = ConfirmExitDialog.newInstance("已输入信息将不会被保存\n确认退出吗？")
        // Only confirming the dialog closes the screen; dismissing it keeps the form.
        dialog.onConfirm = { finish() }
        dialog.show(supportFragmentManager, "exit")
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // No extras are passed, because the profile is fetched through the ViewModel.
            val intent = Intent(context, SubmitInformationActivity::class.java)
            context.startActivity(intent)
        }

    }

}
