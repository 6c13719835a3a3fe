/*
 * Implements the form a user fills in to apply as a teacher: name, mobile, school and subjects.
 * Subjects come from the view model into a local list, which the bottom-sheet picker displays; the
 * chosen ids are kept for submission. The confirm action validates the fields, then disables the
 * button and submits through the view model. The submitResult observer re-enables the button and,
 * on success, finishes with RESULT_OK for the launcher that started this screen.
 */
package com.quavonex.teacher.ui.teacher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.app.AppData
import com.quavonex.common.network.model.SubjectItem
import com.quavonex.common.ui.dialog.BottomSheetSelectSubject
import com.quavonex.common.util.Utils
import com.quavonex.teacher.BaseActivity
import com.quavonex.teacher.ChineseFilter
import com.quavonex.teacher.databinding.ActivityBecomeTeacherBinding

class BecomeTeacherActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, BecomeTeacherActivity::class.java))
        }
    }

    private lateinit var binding: ActivityBecomeTeacherBinding
    private lateinit var viewModel: BecomeTeacherViewModel
    /**
     * Holds the subjects last emitted by the view model; the picker shows it, so it stays empty
     * until loading finishes.
     */
    private val subjectList = arrayListOf<SubjectItem>()
    /**
     * Ids of the subjects chosen in the picker, replaced as a whole on each picker confirm.
     */
    private var subjectIds = arrayListOf<Int>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBecomeTeacherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before loadData, since loadData uses the lateinit viewModel and would throw if
        // it were not yet assigned.
        bindViewModel()
        setListener()
        loadData()
        // The mobile field is prefilled with the stored username.
        binding.etMobile.setText(AppData.getInstance().username)

    }
    override fun loadData() {
        viewModel.loadData()
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[BecomeTeacherViewModel::class.java]
        viewModel.message.observe(this) {
            showToast(it)
        }
        viewModel.subjectList.observe(this) {
            subjectList.clear()
            subjectList.addAll(it)
            Log.d("ccc", "BecomeTeacherActivity.bindViewModel: ${it.size}")
        }
        viewModel.submitResult.observe(this) {
            // The button is re-enabled and loading hidden for both true and false results, since
            // confirm disabled it. Only true ends the screen.
            binding.tvConfirm.isEnabled = true
            hideLoading()
            if(it){
                showToast("您已提交申请，等待后台审核中")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun setListener() {
         throttleClick(binding.tvSubject){
             showSubjectPicker()
         }
        throttleClick(binding.tvConfirm){
            confirm()
        }
        // The name is capped at 8 characters and the school at 20, with ChineseFilter applied to
        // each.
        binding.etName.filters = arrayOf(InputFilter.LengthFilter(8), ChineseFilter())
        binding.etSchool.filters = arrayOf(InputFilter.LengthFilter(20), ChineseFilter())
    }

    private fun showSubjectPicker(){
        val subjectBottomSheetDialog = BottomSheetSelectSubject.newInstance(false)
        subjectBottomSheetDialog.setList(subjectList)
        subjectBottomSheetDialog.onConfirm = {
            subjectIds.clear()
            subjectIds.addAll(it.map { it.id?:0 })
            binding.tvSubject.text = it.joinToString("、"){it.name}
        }
        subjectBottomSheetDialog.show(supportFragmentManager,"subject")
    }

    /**
     * Checks run in order: name, mobile presence, mobile format via Utils.isMobile, school, then
     * subjects. The first failure shows a toast and returns without submitting.
     */
    private fun confirm(){
        val name = binding.etName.text.toString()
        if(name.isEmpty()){
            showToast("请输入姓名")
            return
        }
        val mobile = binding.etMobile.text.toString()
        if(mobile.isEmpty()){
            showToast("请输入手机号")
            return
        }
        if(!Utils.isMobile(mobile)) {
            showToast("请输入正确的手机号")
            return
        }

        val school = binding.etSchool.text.toString()
        if(school.isEmpty()){
            showToast("请输入所属院校")
            return
        }
        if(subjectIds.isEmpty()){
            showToast("请请选择科目")
            return
        }
        showLoading()
        // The button stays disabled until submitResult arrives, which blocks a second submission
        // in the meantime.
        binding.tvConfirm.isEnabled = false
        viewModel.submit(name,mobile,school,subjectIds)

    }
}
