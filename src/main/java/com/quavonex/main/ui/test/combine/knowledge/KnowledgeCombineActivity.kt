/*
 * Shows the question types of one exam as a list and leads on to the records screen or to
 * confirmation. The observer is wired to the view model before the first load starts. Each list
 * the view model publishes replaces the adapter contents and also decides whether the list is
 * visible. The exam id, modify flag and knowledge flag used here are members inherited from
 * BaseCombineActivity.
 */
package com.quavonex.main.ui.test.combine.knowledge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.main.ui.test.combine.BaseCombineActivity
import com.quavonex.main.ui.test.combine.CombineRecordsActivity

class KnowledgeCombineActivity : BaseCombineActivity() {
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            examId: Int,
            isModifyEnable: Boolean,
            subjectName: String,
            isKnowledge: Boolean = false
        ) {
            // The exam id, the modify flag, the subject name and the knowledge flag travel as
            // extras under these string keys, and isKnowledge defaults to false.
            val intent = Intent(context, KnowledgeCombineActivity::class.java).apply {
                putExtra("exam_id", examId)
                putExtra("is_modify_enable", isModifyEnable)
                putExtra("subject_name", subjectName)
                putExtra("is_knowledge", isKnowledge)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: KnowledgeCombineViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be bound before loadData runs, because loadData reads the lateinit
        // viewModel and would throw if it were still unset.
        bindViewModel()
        setListener()
        loadData()
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(KnowledgeCombineViewModel::class.java)
        viewModel.list.observe(this) {
            adapter.setList(it)
            // Visibility is read from adapter.data after setList, so an empty result hides the
            // list.
            binding.recyclerView.visibility = if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun setListener() {
        binding.tvRecords.throttleClick {
            CombineRecordsActivity.start(this, examId, isModifyEnable, isKnowledge)
        }
        binding.tvConfirm.throttleClick {
            confirm()
        }
    }

    override fun loadData() {
        viewModel.loadData(examId)
    }

    override fun jump(title: String, totalScore: Double, questionTypes: String) {
        // The title, total score and question types are forwarded together with examId and
        // isModifyEnable, and 999 is passed as the final argument.
        ActivityJumpUtil.jumpKnowledgeCombineQuestion(this, title, examId, totalScore, questionTypes, isModifyEnable, 999)
    }
}
