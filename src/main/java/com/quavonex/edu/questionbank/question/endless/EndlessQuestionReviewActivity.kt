/*
 * Shows a finished endless-mode question set for review and lets the user drop questions from the
 * wrong-question list. onCreate turns on review mode, hides the timer and asks the view model for
 * the review list. removeWrong sends the ids of the page or child on screen, and the removeResult
 * observer prunes questionList, renumbers it and refreshes the pager. Submitting only opens the
 * answer card, whose item clicks move the pager to a page and child.
 */
package com.quavonex.edu.questionbank.question.endless

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import com.quavonex.edu.questionbank.question.AnswerCardFragment
import com.quavonex.edu.questionbank.question.BaseQuestionActivity
import com.quavonex.edu.questionbank.question.QuestionFragmentAdapter

@Route(path = "/questionBank/endlessModeReview")
class EndlessQuestionReviewActivity :
    BaseEndlessQuestionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already true for anything the base class reads
        // while building the screen.
        isReviewMode = true
        super.onCreate(savedInstanceState)
        binding.timer.visibility = View.INVISIBLE
        showLoading()
        loadData()
    }

    override fun bindViewModel() {
        super.bindViewModel()
        // first: id of the question, second: id of the removed question (equal to first unless it is a child question)
        viewModel.removeResult.observe(this) {
            setResult(BaseQuestionActivity.RESULT_CODE_WRONG_CHANGE)
            val data = adapter.data.find { d -> d.id == it!!.first }
            val removeTarget = adapter.data.indexOf(data)
            // A differing second id means one child of a big question was removed. It is taken out
            // of its parent, and the parent goes too once no children are left; a null child list
            // counts as empty.
            if (it!!.first != it.second) {
                val targetParent = questionList.find { d -> d.id == it.first }
                if (targetParent != null) {
                    val removeChild =
                        targetParent.childQuestionList?.find { c -> c.id == it.second }
                    targetParent.childQuestionList?.remove(removeChild)
                    if (targetParent.childQuestionList?.size ?: 0 <= 0)
                        questionList.remove(targetParent)
                }
            } else {
                questionList.removeAt(removeTarget)
            }
            if (questionList.isEmpty()) {
                finish()
                hideLoading()
                return@observe
            }
            // Renumbers from zero. Each top-level question starts at the running count, a big
            // question advances it by its child count and any other question by one. For [single,
            // big with 3 children, single] the starts are 0, 1 and 4 and the total is 5, shown as
            // /5.
            questionNumber = 0
            for (q in questionList) {
                q.questionNumber = questionNumber
                q.showAnalysis = true
                if (q.isBigQuestion) {
                    q.childQuestionList?.forEach { c ->
                        questionNumber++
                        c.showAnalysis = true
                    }
                } else {
                    questionNumber++
                }
            }
            binding.tvQuestionCount.text = String.format("/%d", questionNumber)
            // Removing a whole question only needs that one index reported to the adapter. A
            // removed child changes or drops the parent page, so the adapter is rebuilt over the
            // updated list.
            if (it.first == it.second) {
                adapter.notifyItemRemoved(removeTarget)
            } else {
                adapter = QuestionFragmentAdapter(
                    this,
                    questionList,
                    true,
                    catalogId,
                    false
                )
                binding.viewPager.adapter = adapter

                // Stays on the same page index if it still exists, else goes to the last page.
                // Removing page 2 of pages 0 to 2 leaves two pages and lands on page 1.
                if (removeTarget <= questionList.size - 1) {
                    binding.viewPager.setCurrentItem(removeTarget, false)
                } else {
                    binding.viewPager.setCurrentItem(adapter.data.size - 1, false)
                }
            }
            hideLoading()
        }
    }

    override fun setListener() {
        super.setListener()
        binding.tvRemoveWrong.throttleClick {
            if (adapter.data.isEmpty()) {
                return@throttleClick
            }
            removeWrong()
        }
    }

    override fun loadData() {
        setLoading(true)
        viewModel.loadReviewQuestionList(questionSourceType, recordId, pageIndex)
    }

    override fun submit() {
        showAnswerCard()
    }

    private fun showAnswerCard() {
        if (adapter.data.isEmpty()) {
            return
        }
        extractAnswer()
        val question = adapter.data[binding.viewPager.currentItem]
        // The card position is the page's first number plus the selected child; a big question
        // starting at 4 with child 2 selected gives 6.
        val current = question.questionNumber + question.childQuestionIndex
        val fragment = AnswerCardFragment.newInstance(
            questionTitle,
            userAnswerList,
            current,
            isReviewMode
        )
        fragment.setOnItemClickListener { setCurrentItem(it!!.first, it.second) }
        fragment.setOnSubmitListener { submit() }
        fragment.show(supportFragmentManager, "card")
    }

    private fun setCurrentItem(item: Int, child: Int) {
        val question = adapter.data[item]
        // Only pages with children need the child index stored and the adapter told before the
        // pager moves.
        if (question.hasChildQuestion) {
            question.childQuestionIndex = child
            adapter.setCurrentItem(item)
        }
        binding.viewPager.setCurrentItem(item, false)
    }

    private fun removeWrong() {
        if (adapter.data.isEmpty()) {
            return
        }
        showLoading()
        val question = adapter.data[binding.viewPager.currentItem]
        // Takes the selected child's id for a big question with a child list. A -1 or any other
        // negative id falls back to the page's own id, which makes both ids sent equal.
        var id = if (question.isBigQuestion && question.childQuestionList != null) {
            question.childQuestionList!![question.childQuestionIndex].id
        } else {
            -1
        }
        if (id < 0)
            id = question.id
        viewModel.removeWrong(catalogId, question.id, id)
    }

    override fun back() {
        finish()
    }
}
