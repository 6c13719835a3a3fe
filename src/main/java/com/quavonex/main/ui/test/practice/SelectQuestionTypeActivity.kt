/*
 * Lets the user pick one or more question types for an exam and start endless practice with them.
 * The `start` helper puts the exam id and the modify and knowledge flags into the intent, and
 * `onCreate` reads them back. It then builds the list, observes the view model's type list, wires
 * the clicks and asks the view model for data. Each item keeps its own selection, and the start
 * button collects the selected ids into a JSON array for the next screen.
 */
package com.quavonex.main.ui.test.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.quavonex.common.QUESTION_SOURCE_TYPE_ENDLESS_MODE
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE
import com.quavonex.main.databinding.ActivitySelectQuestionTypeBinding
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.BaseActivity

class SelectQuestionTypeActivity : BaseActivity() {
    private lateinit var binding: ActivitySelectQuestionTypeBinding
    private lateinit var viewModel: QuestionTypeViewModel
    private lateinit var adapter: QuestionTypeAdapter
    private var examId = 0
    private var isKnowledge = false
    private var isModifyEnable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before `super.onCreate`, so these fields already hold the launch
        // values while the base class's `onCreate` runs.
        examId = intent.getIntExtra("exam_id", 0)
        isKnowledge = intent.getBooleanExtra("is_knowledge", false)
        isModifyEnable = intent.getBooleanExtra("is_modify_enable", isModifyEnable)
        super.onCreate(savedInstanceState)

        binding = ActivitySelectQuestionTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()
    }

    private fun initRecyclerView() {
        adapter = QuestionTypeAdapter()
        binding.recyclerView.adapter = adapter
        // With no item animator, a toggled row is redrawn in place without the change animation.
        binding.recyclerView.itemAnimator = null
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The selection is stored on the item itself; the adapter's data is the only record of
            // what the user picked.
            item.isSelected = !item.isSelected
            adapter.notifyItemChanged(position)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[QuestionTypeViewModel::class.java]
        viewModel.typeList.observe(this) {
            adapter.setList(it)
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvRecords.throttleClick {
            PracticeRecordsActivity.start(this, examId, isModifyEnable, isKnowledge)
        }
        binding.btnStart.throttleClick {
            // For example, items with ids 3, 5 and 7 where 3 and 7 are selected give [3, 7], which
            // becomes "[3,7]" below.
            val ids = adapter.data.filter { it.isSelected }.map { it.id }
            if (ids.isEmpty()) {
                showToast("请选择题目类型")
                return@throttleClick
            }
            val json = Gson().toJson(ids)
            // The knowledge flag picks the source type, and the same exam id and modify flag are
            // passed on.
            ActivityJumpUtil.jumpEndlessQuestion(examId, if (isKnowledge) QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE else QUESTION_SOURCE_TYPE_ENDLESS_MODE, json, isModifyEnable)
        }
    }

    override fun loadData() {
        viewModel.loadData(examId, isKnowledge)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, examId: Int, isModifyEnable: Boolean, isKnowledge: Boolean = false) {
            val intent = Intent(context, SelectQuestionTypeActivity::class.java)
            intent.putExtra("exam_id", examId)
            intent.putExtra("is_modify_enable", isModifyEnable)
            intent.putExtra("is_knowledge", isKnowledge)
            context.startActivity(intent)
        }
    }
}
