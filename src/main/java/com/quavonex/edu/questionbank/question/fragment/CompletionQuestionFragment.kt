/*
 * Shows a fill-in question in one of two ways: a manual self-marking layout with correct and
 * incorrect buttons, or a list of editable blanks driven by CompletionQuestionAdapter. After
 * analysis, it lists each blank's correct answer beside the user's answer. showData builds one
 * option per correctAnswer entry and pads myAnswer to at least that length. It fills each option
 * with the user's answer or the correct answer, depending on showUserAnswer. showAnalysis marks
 * the question as analysed and moves the adapter into answer-revealing mode before calling the
 * base class. binding must be inflated in onCreateView before either method runs.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavonex.edu.questionbank.databinding.FragmentCompletionQuestionBinding
import com.quavonex.edu.questionbank.network.model.QuestionData

/**
 * 填空题
 */

class CompletionQuestionFragment : BaseSimpleQuestionFragment() {
    private lateinit var binding: FragmentCompletionQuestionBinding

    private var adapter: CompletionQuestionAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCompletionQuestionBinding.inflate(inflater, container, false)
        root = binding.root
        return binding.root
    }

    override fun showData(item: QuestionData) {
        super.showData(item)
        // The mark layout replaces the list only when both flags are true, and its buttons only
        // get listeners while the analysis has not been viewed.
        if (item.isShowManualMarkSource && item.showMarkLayout) {
            binding.markLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            if (!item.analysisWatched) {
                setManualListener(binding.tvMyAnswerIsCorrect, binding.tvMyAnswerIsIncorrect)
            }
        } else {
            binding.markLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter = CompletionQuestionAdapter(item)
            adapter?.disableAnswer = disableAnswer
            binding.recyclerView.adapter = adapter
            binding.recyclerView.itemAnimator = null
            val list = arrayListOf<CompletionOption>()
            item.correctAnswer.forEachIndexed { index, correct ->
                list.add(CompletionOption("", correct))
                // The padding keeps the adapter's writes in range: with three correct answers and
                // myAnswer ["a"], myAnswer becomes ["a", "", ""].
                if(item.myAnswer.size <= index){
                    item.myAnswer.add("")
                }
            }
            item.myAnswer.forEachIndexed { index, my ->
                val myAnswer = if (showUserAnswer) {
                    my
                } else {
                    // When showUserAnswer is false, each blank is prefilled with its correct
                    // answer instead of the user's answer.
                    val size = item.correctAnswer.size
                    if (index in 0 until size) {
                        item.correctAnswer[index]
                    } else {
                        ""
                    }
                }
                // Entries of myAnswer beyond the number of correct answers have no option row and
                // are skipped.
                if (index in list.indices) {
                    list[index].content = myAnswer
                }
            }
            adapter?.showRightAnswer = item.analysisWatched
            adapter?.setList(list)
        }
    }

    override fun showAnalysis(item: QuestionData) {
        if (item.showAnalysis) {
            item.analysisWatched = true
            binding.tvMyAnswerIsCorrect.setOnClickListener(null)
            binding.tvMyAnswerIsIncorrect.setOnClickListener(null)
            if (item.showMarkLayout) {
                // In mark mode, the first element of myAnswer holds the self-mark: "0" selects the
                // correct button and "1" selects the incorrect one.
                binding.tvMyAnswerIsCorrect.isSelected =
                    item.myAnswer.isNotEmpty() && "0" == item.myAnswer.firstOrNull()
                binding.tvMyAnswerIsIncorrect.isSelected =
                    item.myAnswer.isNotEmpty() && "1" == item.myAnswer.firstOrNull()
            }
            // The list is refreshed once, and only when it exists and is not already revealing
            // answers; in mark mode the adapter is null.
            if (adapter != null && adapter?.showRightAnswer == false) {
                adapter?.showRightAnswer = true
                adapter?.notifyDataSetChanged()
            }
        }
        super.showAnalysis(item)
        // This local adapter shadows the field and drives the answer-result chips, not the blank
        // list.
        val adapter = if (item.showMarkLayout) AnswerChip2Adapter(showUserAnswer) else AnswerChipAdapter(showUserAnswer)
        binding.answerResultLayout.adapter = adapter
        val list = arrayListOf<CompletionAnswerItem>()
        item.correctAnswer.forEachIndexed { index, correct ->
            val my = if (item.myAnswer.size - 1 < index) "未作答" else item.myAnswer[index]
            list.add(CompletionAnswerItem("填空(${index + 1})", correct, my.ifEmpty { "未作答" }))
        }
        adapter.setList(list)
    }
}
