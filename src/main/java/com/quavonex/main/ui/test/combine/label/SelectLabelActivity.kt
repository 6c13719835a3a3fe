/*
 * Lets a user pick labels for a subject and returns them to the caller as an activity result.
 * start packs the subject, tag and initial labels into the intent. onCreate restores the saved
 * state, or the intent extras if there is none, then inflates the view and loads tags through
 * ExamLabelViewModel. When the tags arrive, the one matching tagId is marked disabled and is
 * preselected if nothing is chosen yet. A dialog replaces the selection and marks it changed,
 * confirm returns the list, and backing out asks first only after a change.
 */
package com.quavonex.main.ui.test.combine.label

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.ui.dialog.ConfirmExitDialog
import com.quavonex.main.databinding.ActivitySelectLabelBinding
import com.quavonex.teacher.BaseActivity
import com.quavonex.teacher.network.model.BookCatalog
import com.quavonex.teacher.ui.exam.filter.DialogSelectLabel
import com.quavonex.teacher.ui.exam.filter.ExamLabelViewModel

class SelectLabelActivity : BaseActivity() {
    private lateinit var binding: ActivitySelectLabelBinding
    private var subjectId = 0
    private var tagId = 0
    val selectedLabel = arrayListOf<BookCatalog>()
    private lateinit var labelViewModel: ExamLabelViewModel
    var dataChanged = false

    companion object {

        @JvmStatic
        fun start(
            context: Context, subjectId: Int, tagId: Int?, labelList: ArrayList<BookCatalog>,
            launcher: androidx.activity.result.ActivityResultLauncher<Intent>,
        ) {
            with(Intent(context, SelectLabelActivity::class.java)) {
                putExtra("subject_id", subjectId)
                putExtra("tag_id", tagId)
                putExtra("label_list", labelList)
                launcher.launch(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.subjectId = intent.getIntExtra("subject_id", this.subjectId)
        this.tagId = intent.getIntExtra("tag_id", this.tagId)
        (savedInstanceState?.getSerializable("saved_label_list") ?: intent.getSerializableExtra("label_list"))?.let {
            this.selectedLabel.addAll(it as ArrayList<BookCatalog>)
        }
        dataChanged = savedInstanceState?.getBoolean("saved_data_changed") ?: false
        super.onCreate(savedInstanceState)
        binding = ActivitySelectLabelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showSelectedLabel()
        bindViewModel()
        setListener()
        loadData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("saved_label_list", selectedLabel)
        outState.putBoolean("saved_data_changed", dataChanged)
    }

    private fun bindViewModel() {
        labelViewModel = ViewModelProvider(this)[ExamLabelViewModel::class.java]
        labelViewModel.labelList.observe(this) {
            // The matched tag is added only when the selection is empty, so a passed-in or
            // restored list, for example of two labels, stays at two.
            labelViewModel.findTarget(tagId, it)?.run {
                isDisable = true
                if (this@SelectLabelActivity.selectedLabel.isEmpty()) {
                    this@SelectLabelActivity.selectedLabel.add(this)
                }
                showSelectedLabel()
            }
        }
    }

    private fun setListener() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })
        binding.run {
            titleBar.setOnBack {
                back()
            }
            throttleClick(tvLabel) {
                DialogSelectLabel.newInstance(subjectId).run {
                    setSelectedList(selectedLabel)
                    // The dialog's result replaces the whole selection rather than merging with
                    // it, and setting dataChanged makes back() ask before leaving.
                    onConfirm = {
                        dataChanged = true
                        selectedLabel.clear()
                        selectedLabel.addAll(it)
                        showSelectedLabel()
                    }
                    show(supportFragmentManager, "unit")
                }
            }
            throttleClick(tvConfirm) {
                //确定
                Intent().apply {
                    // The result uses the same "label_list" key that start used for its input.
                    putExtra("label_list", selectedLabel)
                    setResult(RESULT_OK, this)
                    finish()
                }
            }
        }
    }

    fun showSelectedLabel() {
        // Names are joined with "、", so labels A and B display as "A、B".
        binding.tvLabel.text = selectedLabel.joinToString("、", transform = { it.name })
    }

    override fun loadData() {
        labelViewModel.loadQuestionTag(subjectId, tagId)
    }

    private fun back() {
        // The system back and the title-bar back both come here, so both share this confirmation
        // rule.
        if (!dataChanged) {
            finish()
        } else {
            ConfirmExitDialog.newInstance("确定要退出界面？")
                .run {
                    onConfirm = { finish() }
                    show(supportFragmentManager, "back")
                }
        }
    }
}
