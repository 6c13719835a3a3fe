/*
 * Lists the practice records for an exam and opens a record's question review when its review view
 * is tapped. start packs the exam id, the modify flag and the knowledge flag into the intent, and
 * onCreate reads them back into fields. onCreate then sets up the adapter, observes the view
 * model's list and asks for data. Each list emission replaces the loading placeholder with a "no
 * records" view and fills the adapter.
 */
package com.quavonex.main.ui.test.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider

import com.quavonex.common.util.Util
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityPracticeRecordsBinding
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.BaseActivity

class PracticeRecordsActivity : BaseActivity() {

    private lateinit var binding: ActivityPracticeRecordsBinding
    private lateinit var viewModel: PracticeRecordsViewModel
    private lateinit var adapter: PracticeRecordsAdapter
    private var isModifyEnable = false
    private var examId = 0
    private var isKnowledge = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, so the fields already hold intent values when the
        // base class's onCreate runs; a missing extra falls back to 0 or false.
        examId = intent.getIntExtra("exam_id", 0)
        isKnowledge = intent.getBooleanExtra("is_knowledge", false)
        isModifyEnable = intent.getBooleanExtra("is_modify_enable", isModifyEnable)
        super.onCreate(savedInstanceState)
        binding = ActivityPracticeRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        bindViewModel()
        binding.ivBack.setOnClickListener { finish() }
        loadData()
    }

    private fun initRecyclerView() {
        adapter = PracticeRecordsAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        // This fires only for child views the adapter registered. isKnowledge chooses which
        // question screen opens, and that screen receives the record's name, its id and the modify
        // flag.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (isKnowledge) {
                ActivityJumpUtil.jumpKnowledgeEndlessRecordsQuestion(item.name, item.id, isModifyEnable)
            } else {
                ActivityJumpUtil.jumpEndlessRecordsQuestion(item.name, item.id, isModifyEnable)
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(PracticeRecordsViewModel::class.java)
        viewModel.list.observe(this) {
            // The empty view is swapped on every emission, so an empty list shows the no-records
            // text instead of the loading view.
            adapter.setEmptyView(Util.getEmptyView(context, "暂无记录"))
            adapter.setList(it)
        }
    }

    override fun loadData() {
        viewModel.loadData(examId, isKnowledge)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, examId: Int, isModifyEnable: Boolean, isKnowledge: Boolean = false) {
            val intent = Intent(context, PracticeRecordsActivity::class.java)
            intent.putExtra("exam_id", examId)
            intent.putExtra("is_modify_enable", isModifyEnable)
            intent.putExtra("is_knowledge", isKnowledge)
            context.startActivity(intent)
        }
    }
}
