/*
 * Shows a list of combined exam-paper records filtered by subject, and lets the user change the
 * subject filter through a bottom sheet. onCreate reads the exam id and flags from the intent
 * extras, builds the list, subscribes to the view model, seeds the filter with the exam id and
 * then calls loadData. The subject observer refills examSubjectList, which the bottom sheet shows.
 * Confirming in the sheet replaces subjectIdList and reloads the records. The records observer
 * feeds the adapter.
 */
package com.quavonex.main.ui.test.combine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.Util
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityCombineRecordsBinding
import com.quavonex.main.network.model.ExamSubject
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.BaseActivity

/**
 * 组合试卷记录
 */
class CombineRecordsActivity : BaseActivity() {
    private var examId = 0
    lateinit var binding: ActivityCombineRecordsBinding
    private lateinit var adapter: CombineRecordsAdapter
    private lateinit var viewModel: CombineRecordsViewModel

    private var isKnowledge = false
    private var isModifyEnable = false
    val subjectIdList = ArrayList<Int>()
    private val examSubjectList = ArrayList<ExamSubject>()

    override fun onCreate(savedInstanceState: Bundle?) {
        examId = intent.getIntExtra("exam_id", 0)
        isKnowledge = intent.getBooleanExtra("is_knowledge", false)
        // The default is the field's initial value, false, so a missing extra leaves editing off.
        isModifyEnable = intent.getBooleanExtra("is_modify_enable", isModifyEnable)
        super.onCreate(savedInstanceState)
        binding = ActivityCombineRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!isKnowledge) {
            binding.tvSubject.visibility = View.VISIBLE
        }
        initRecyclerView()
        bindViewModel()
        // The first load filters by the exam's own id; a missing extra gives the list [0].
        subjectIdList.add(examId)
        loadData()

        throttleClick(binding.tvSubject) {
            binding.tvSubject.isSelected = true
            BottomSheetSelectTestSubject.newInstance().apply {
                setList(examSubjectList)
                onDismiss = {
                    binding.tvSubject.isSelected = false
                }
                // The sheet's ids replace the whole filter rather than adding to it, so each
                // confirm shows only the newly chosen subjects.
                onConfirm = { name, ids ->
                    binding.tvSubject.text = name
                    subjectIdList.clear()
                    subjectIdList.addAll(ids)
                    loadData()
                }
            }.show(supportFragmentManager, "subject")
        }
    }

    private fun initRecyclerView() {
        adapter = CombineRecordsAdapter(isKnowledge)
        binding.recyclerView.adapter = adapter
        // A loading placeholder stays until the first records arrive, and the list observer then
        // swaps it for a "no records" view.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        // Only views registered as child-click ids in the adapter reach this listener; each tap
        // opens that record's questions with its name and id.
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.getItem(position).apply {
                ActivityJumpUtil.jumpFreeCombineRecordsQuestion(
                    isKnowledge,
                    name,
                    id,
                    isModifyEnable
                )
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(CombineRecordsViewModel::class.java)

        viewModel.subjectList.observe(this) {
            examSubjectList.clear()
            examSubjectList.addAll(it)
            // Example: subjects [P(id 1), A(id 5, parent 1)] with examId 5 marks A selected and
            // sets the label to "P-A"; with no matching parent the label starts with "-".
            val selectedSubject = examSubjectList.firstOrNull { subject ->
                subject.id == examId
            }
            if (selectedSubject != null) {
                selectedSubject.isSelected = true
                val selectedParent = examSubjectList.firstOrNull { subject ->
                    subject.id == selectedSubject.parentId
                }
                binding.tvSubject.text =
                    StringUtil.format("%s-%s", selectedParent?.name ?: "", selectedSubject.name)
            }
            val firstSubject = examSubjectList.firstOrNull { subject ->
                subject.isSelected
            }
            // When examId matches no subject, the first one is pre-selected so the sheet always
            // opens with a choice.
            if (firstSubject == null) {
                examSubjectList.firstOrNull()?.isSelected = true
            }
        }

        // Scrolling to the top keeps a new filter result from opening at the old scroll offset.
        viewModel.list.observe(this) {
            adapter.setEmptyView(Util.getEmptyView(context, "暂无记录"))
            adapter.setList(it)
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun loadData() {
        // Subjects are fetched only while none have arrived, so later filter changes reload just
        // the records; an empty subject response means a retry on each load.
        if (examSubjectList.isEmpty()) {
            viewModel.loadSubject()
        }
        viewModel.loadData(subjectIdList, isKnowledge)
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            examId: Int,
            isModifyEnable: Boolean,
            isKnowledge: Boolean//是否知识点需求
        ) {
            // The extra keys must match the ones read in onCreate.
            val intent = Intent(context, CombineRecordsActivity::class.java)
            intent.putExtra("exam_id", examId)
            intent.putExtra("is_modify_enable", isModifyEnable)
            intent.putExtra("is_knowledge", isKnowledge)
            context.startActivity(intent)
        }
    }
}
