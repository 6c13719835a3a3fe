/*
 * Review screen for endless-mode questions: it switches the shared base into review mode, hides
 * the timer and starts loading. Submitting does not send anything here; it opens an answer card
 * built from the user's extracted answers and positioned at the current question. Picking an entry
 * on the card jumps the pager to that question and, for grouped questions, to the chosen child.
 * Every action returns early while the adapter holds no questions.
 */
package com.quavonex.edu.questionbank.question.endless

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavonex.edu.questionbank.question.AnswerCardFragment
import com.quavonex.edu.questionbank.question.BaseQuestionViewModel

class EndlessQuestionReviewActivityC : BaseEndlessQuestionActivityC() {

    private lateinit var viewModel: EndlessQuestionReviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base setup runs.
        isReviewMode = true
        super.onCreate(savedInstanceState)
        // INVISIBLE rather than GONE, so the timer keeps its space in the layout.
        binding.timer.visibility = View.INVISIBLE
        showLoading()
        loadData()
    }

    /**
     * The activity-scoped provider returns the same view model across configuration changes, and
     * the typed field is filled as a side effect so this class can use it directly.
     */
    override fun getViewModel(): BaseQuestionViewModel {
        return ViewModelProvider(this).get(EndlessQuestionReviewViewModel::class.java)
            .also { viewModel = it }
    }

    override fun bindViewModel() {
        super.bindViewModel()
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

    override fun submit() {
        showAnswerCard()
    }

    private fun showAnswerCard() {
        if (adapter.data.isEmpty()) {
            return
        }
        extractAnswer()
        val question = adapter.data[binding.viewPager.currentItem]
        // The card's position is the question number plus the selected child, so question number 5
        // with child 2 selected gives 7.
        val index = question.questionNumber + question.childQuestionIndex
        val fragment =
            AnswerCardFragment.newInstance(title, userAnswerList, index, isReviewMode)
        // The clicked entry is destructured into the question position and the child index.
        fragment.setOnItemClickListener { (first, second) ->
            setCurrentItem(first, second)
        }

        fragment.setOnSubmitListener {
            submit()
        }
        fragment.show(supportFragmentManager, "card")
    }

    /**
     * Child questions store the chosen index on the data item before the adapter is told, so
     * rebinding shows that child; plain questions ignore childQuestionIndex. questionIndex must be
     * a valid position in adapter.data.
     */
    private fun setCurrentItem(questionIndex: Int, childQuestionIndex: Int) {
        val question = adapter.data[questionIndex]
        if (question.hasChildQuestion) {
            question.childQuestionIndex = childQuestionIndex
            adapter.setCurrentItem(questionIndex)
        }
        binding.viewPager.setCurrentItem(questionIndex, false)
    }

    private fun removeWrong() {
        if (adapter.data.isEmpty()) {
            return
        }
        showLoading()
        val question = adapter.data[binding.viewPager.currentItem]
        // For grouped questions the selected child's id is used, and it falls back to -1 when
        // there is no child list; the parent id is used whenever the id stays negative.
        var id = -1
        if (question.isBigQuestion) {
            id = question.childQuestionList?.get(question.childQuestionIndex)?.id ?: -1
        }
        val questionId = if (id < 0) question.id else id
    }

    /**
     * Back closes the screen at once.
     */
    override fun back() {
        finish()
    }
}
