/*
 * Shows answered questions for review. It hides the timer and, for wrong-question sources, lets
 * the user remove the wrong mark from the current question or sub-question. `loadData` picks the
 * homework review request or the paged review request by source type. `removeWrong` and `addWrong`
 * send the current page's question to the view model. The `removeResult` observer then trims
 * `questionList`, renumbers it, and either drops a page or rebuilds the pager adapter.
 */
package com.quavonex.edu.questionbank.question.review

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.quavonex.common.QUESTION_SOURCE_TYPE_DEFAULT
import com.quavonex.common.QUESTION_SOURCE_TYPE_EXAM_PAPER_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK_WRONG
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.question.BaseQuestionActivity
import com.quavonex.edu.questionbank.question.QuestionFragmentAdapter

@Route(path = "/questionBank/review")
class QuestionReviewActivity : BaseQuestionActivity() {

    companion object {
        fun start(
            context: Context,
            title: String,
            catalogId: Int,
            recordId: Int,
            questionIndex: Int,
            isModifyEnable: Boolean,
            questionSourceType: Int = QUESTION_SOURCE_TYPE_DEFAULT,
            practiceType:Int?,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, QuestionReviewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("question_index", questionIndex)
            intent.putExtra("catalog_id", catalogId)
            intent.putExtra("record_id", recordId)
            intent.putExtra("is_modify_enable", isModifyEnable)
            intent.putExtra("question_source_type", questionSourceType)
            intent.putExtra("practice_type", practiceType)
            // `launch` returns Unit, so `startActivity` runs only when no launcher is given. With
            // a launcher, the caller receives the result codes set below.
            launcher?.launch(intent)?:context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before `super.onCreate` so the base setup already sees review mode.
        isReviewMode = true
        super.onCreate(savedInstanceState)
        binding.timer.visibility = View.GONE
        if(questionSourceType==QUESTION_SOURCE_TYPE_HOMEWORK_WRONG||questionSourceType==QUESTION_SOURCE_TYPE_EXAM_PAPER_WRONG){
            binding.tvRemoveWrong.visibility = View.VISIBLE
        }
        showLoading()
        loadData()
    }

    override fun bindViewModel() {
        super.bindViewModel()
        viewModel.removeResult.observe(this) {
            // Tells the caller that marks changed. This is replaced by `RESULT_OK` if the list
            // empties.
            setResult(BaseQuestionActivity.RESULT_CODE_WRONG_CHANGE)
            // The pair holds (top-level question id, removed question id). `indexOf` yields -1 if
            // no page matches.
            val remove = adapter.data.firstOrNull { q ->
                q.id == it.first
            }
            val indexOfRemove = adapter.data.indexOf(remove)
            // Different ids mean a sub-question was removed. Its parent is dropped once no
            // children remain. For example, removing (10, 11) from a parent with children 11 and
            // 12 keeps the parent, and a later (10, 12) removes it.
            if (it.first != it.second) {
                val parentQuestion = questionList.firstOrNull { q ->
                    q.id == it.first
                }
                if (parentQuestion != null) {
                    val childQuestion =
                        parentQuestion.childQuestionList?.firstOrNull { q -> q.id == it.second }
                    parentQuestion.childQuestionList?.remove(childQuestion)
                    if ((parentQuestion.childQuestionList?.size ?: 0) <= 0) {
                        questionList.remove(parentQuestion)
                    }
                }
            } else {
                // Equal ids mean a whole top-level question, removed at its page index. This
                // assumes `questionList` and `adapter.data` share that index.
                questionList.removeAt(indexOfRemove)
            }
            if(questionList.isEmpty()){
                // 该章节（分类）下的题目全部移除后关闭页面，且刷新上一级数据
                setResult(RESULT_OK)
                finish()
                hideLoading()
                return@observe
            }
            // Each top-level question gets the count of questions before it, and a big question
            // counts each of its children. For example, a single question, a big question with 3
            // children, then a single question get numbers 0, 1 and 4, for a total of 5.
            questionNumber = 0
            questionList.forEach { q ->
                q.questionNumber = questionNumber
                q.showAnalysis = true
                if (q.isBigQuestion) {
                    q.childQuestionList?.forEach { cq ->
                        questionNumber++
                        cq.showAnalysis = true
                    }
                } else {
                    questionNumber++
                }
            }
            binding.tvQuestionCount.text = "/%d".format(questionNumber)
            // Removing a whole question only drops one page. Removing a child changes a page's
            // content, so the adapter is rebuilt.
            if (it.first == it.second) {
                adapter.notifyItemRemoved(indexOfRemove)
            } else {
                adapter = QuestionFragmentAdapter(
                    this,
                    questionList,
                    showUserAnswer,
                    catalogId
                )
                binding.viewPager.adapter = adapter
                // Stays on the same index if it still exists, otherwise goes to the last page. For
                // example, removing page 3 of 4 leaves 3 pages, so the pager shows index 2.
                if(indexOfRemove<=questionList.size-1){
                    binding.viewPager.setCurrentItem(indexOfRemove,false)
                }
                else{
                    binding.viewPager.setCurrentItem(adapter.data.size-1,false)
                }
            }
            hideLoading()
        }
        viewModel.addResult.observe(this) {
            hideLoading()
            showToast(it)
        }
    }


    override fun setListener() {
        super.setListener()
        binding.tvRemoveWrong.throttleClick {
            // Guards against clicks before any question has loaded.
            if(adapter.data.isEmpty()){
                return@throttleClick
            }
            removeWrong()
        }
        binding.tvAddWrong.throttleClick {
            if(adapter.data.isEmpty()){
                return@throttleClick
            }
            addWrong()
        }
    }

    override fun loadData() {
        super.loadData()
        // Homework sources load by `catalogId` alone. Other sources page through the record with
        // `pageIndex` and the last loaded question.
        if(questionSourceType==QUESTION_SOURCE_TYPE_HOMEWORK||questionSourceType==QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER||questionSourceType==QUESTION_SOURCE_TYPE_HOMEWORK_WRONG){
            viewModel.loadHomeworkReview(questionSourceType,catalogId)
        }
        else{
            viewModel.loadReviewQuestionList(
                questionSourceType,
                catalogId,
                recordId,
                pageIndex,
                getLastQuestion()
            )
        }
    }

    /**
     * 移除当前题目的错题标记
     */
    private fun removeWrong() {
        if(adapter.data.isEmpty()){
            return
        }
        showLoading()
        // Uses the question shown on the current pager page.
        val question = adapter.data[binding.viewPager.currentItem]
        var qId = -1
        if (question.isBigQuestion) {
            // For a big question, the target is the sub-question at `childQuestionIndex`, or -1 if
            // there is none.
            qId = question.childQuestionList?.get(question.childQuestionIndex)?.id ?: -1
        }
        // Falls back to the top-level id. A single question is therefore sent as (id, id), which
        // the observer treats as a whole-page removal.
        qId = if (qId < 0) {
            question.id
        } else {
            qId
        }
        viewModel.removeWrong(questionSourceType,catalogId, question.id, qId)
    }

    /**
     * 添加当前题目的错题标记
     */
    private fun addWrong() {
        if(adapter.data.isEmpty()){
            return
        }
        showLoading()
        var question: QuestionData? = adapter.data[binding.viewPager.currentItem]
        if (question != null && question.isBigQuestion) {
            // Sends the active sub-question of a big question, otherwise the question itself.
            question = question.childQuestionList?.get(question.childQuestionIndex)
        }
        viewModel.addWrong(questionSourceType,catalogId, question)
    }

    @Deprecated("Deprecated in Java", ReplaceWith("back()"))
    override fun onBackPressed() {
        // The system back press goes through `back()`.
        back()
    }

    override fun back() {
        // Leaves at once, keeping whatever result was already set.
        finish()
    }
}
