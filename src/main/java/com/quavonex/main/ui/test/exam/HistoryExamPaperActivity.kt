/*
 * Shows an exam's past papers in a pull-to-refresh list. The view model fetches them by exam id,
 * and each result replaces the list and ends the refresh. Tapping a paper's practice button opens
 * it with request code 88499. An OK result for that code is passed up to this screen's caller and
 * triggers a reload.
 */
package com.quavonex.main.ui.test.exam

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityHistoryExamPaperBinding
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.BaseActivity
import com.quavonex.main.ui.test.exam.wrong.ExamPaperWrongActivity

class HistoryExamPaperActivity : BaseActivity() {
    private var examId: Int = 0
    private var isModifyEnable = false
    private lateinit var viewModel: HistoryExamPaperViewModel
    private lateinit var binding: ActivityHistoryExamPaperBinding
    private lateinit var adapter: ExamPaperAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras leave id 0 and editing disabled.
        examId = intent.getIntExtra("exam_id", 0)
        isModifyEnable = intent.getBooleanExtra("is_modify_enable", isModifyEnable)
        binding = ActivityHistoryExamPaperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The adapter must exist before bindViewModel, whose observer writes into it.
        initRecyclerView()
        bindViewModel()
        loadData()
        throttleClick(binding.tvWrongCollection) {
            ExamPaperWrongActivity.start(this, examId, isModifyEnable)
        }
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }
    private fun initRecyclerView() {
        adapter = ExamPaperAdapter()
        binding.recyclerView.adapter = adapter
        // This loading placeholder stays until the first result arrives, when the observer swaps
        // in the no-data view.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        // Passes 88499 as the request code, which onActivityResult matches on to refresh after a
        // paper returns OK.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Missing fields fall back to defaults before opening the paper
            ActivityJumpUtil.jumpPaperQuestion(
                this@HistoryExamPaperActivity,
                item.name, item.id, item.submitStatus ?: 0, item.price ?: 0.0, item.unlockLimit ?: -1
                , item.goodsType ?: 72, isModifyEnable, 88499
            )
        }
    }
    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[HistoryExamPaperViewModel::class.java]
        viewModel.data.observe(this) {
            // This runs on every result, including refreshes, so an empty list shows no-data
            // rather than loading.
            adapter.setEmptyView(R.layout.empty_view_no_data)
            binding.refreshLayout.finishRefresh()
            adapter.setList(it)
        }
    }
    override fun loadData() {
        viewModel.loadData(examId)
    }
    companion object {
        @JvmStatic
        fun start(context: Context, examId: Int, isModifyEnable: Boolean, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, HistoryExamPaperActivity::class.java)
            intent.putExtra("exam_id", examId)
            intent.putExtra("is_modify_enable", isModifyEnable)
            launcher.launch(intent)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the 88499 code is handled. RESULT_OK is forwarded so the caller that launched this
        // screen also learns of the change.
        if (resultCode == Activity.RESULT_OK && requestCode == 88499) {
            setResult(RESULT_OK)
            loadData()
        }
    }
}
