/*
 * Lists the wrong-answer exam papers for one exam and opens a review screen for a chosen paper.
 * The exam id and modify flag arrive as intent extras written by start. onCreate must build the
 * adapter before bindViewModel, because the observer writes into it. The view model loads papers
 * for examId, and each observed list replaces the adapter contents. When the review screen returns
 * RESULT_OK under request code 555423, the list is loaded again.
 */
package com.quavonex.main.ui.test.exam.wrong

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quavonex.common.QUESTION_SOURCE_TYPE_EXAM_PAPER_WRONG
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityHistoryExamPaperWrongBinding
import com.quavonex.main.ui.BaseActivity

class ExamPaperWrongActivity : BaseActivity() {

    private var examId: Int = 0
    private var isModifyEnable = false //此考试规则允许修改(修改错题本)

    private lateinit var viewModel: ExamPaperWrongViewModel
    private lateinit var binding: ActivityHistoryExamPaperWrongBinding

    private lateinit var adapter: ExamPaperAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 when the extra is absent, and that value is passed straight to the view
        // model.
        examId = intent.getIntExtra("exam_id", 0)
        isModifyEnable = intent.getBooleanExtra("is_modify_enable", false)
        binding = ActivityHistoryExamPaperWrongBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        bindViewModel()
        loadData()
    }

    private fun initRecyclerView() {
        adapter = ExamPaperAdapter()
        binding.recyclerView.adapter = adapter
        // Shows a loading placeholder until the first result arrives; the observer then swaps in
        // the no-data view.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Passes the paper id as catalog_id and the modify flag; this request code must match
            // the one checked in onActivityResult.
            ARouter.getInstance().build("/questionBank/review")
                .withString("title", item.name)
                .withInt("question_source_type", QUESTION_SOURCE_TYPE_EXAM_PAPER_WRONG)
                .withInt("catalog_id", item.id)
                .withInt("is_reset", 1)
                .withBoolean("is_modify_enable", isModifyEnable)
                .navigation(this, 555423)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(ExamPaperWrongViewModel::class.java)
        viewModel.data.observe(this) {
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        }
    }

    override fun loadData() {
        viewModel.loadData(examId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result leaves the list as it is.
        if(requestCode == 555423 && resultCode == Activity.RESULT_OK){
            loadData()
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, examId: Int, isModifyEnable: Boolean) {
            val intent = Intent(context, ExamPaperWrongActivity::class.java)
            intent.putExtra("exam_id", examId)
            intent.putExtra("is_modify_enable", isModifyEnable)
            context.startActivity(intent)
        }

    }
}
