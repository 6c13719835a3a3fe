/*
 * Shows one single- or multiple-choice question as a list of option rows and records the user's
 * picks. showData builds a QuestionOption for each option string and compares each index, written
 * as a string, against myAnswer and correctAnswer. It then installs a click listener that updates
 * the rows and the QuestionData, and reports the answer to AnswerManager. showAnalysis switches
 * the adapter into right-answer mode, which also locks clicks, and fills the correct-answer and
 * user-answer labels through numberToTag.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.DebouncingUtils
import com.quavonex.common.util.EventUtils
import com.quavonex.edu.questionbank.Constant
import com.quavonex.edu.questionbank.databinding.FragmentChoiceQuestionBinding
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.network.model.QuestionOption
import com.quavonex.edu.questionbank.question.AnswerManager

class ChoiceQuestionFragment() : BaseSimpleQuestionFragment() {

    private lateinit var binding: FragmentChoiceQuestionBinding
    private lateinit var adapter: ChoiceQuestionOptionAdapter


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentChoiceQuestionBinding.inflate(inflater, container, false)
        root = binding.root
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is created before the base call, so it already exists if the base class
        // triggers showData or showAnalysis, both of which use it.
        initRecyclerView()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initRecyclerView() {
        adapter = ChoiceQuestionOptionAdapter()
        binding.recyclerView.adapter = adapter
    }

    override fun showData(item: QuestionData) {
        super.showData(item)
        // With no item animator, notifyItemChanged redraws a row in place instead of cross-fading
        // it.
        binding.recyclerView.itemAnimator = null
        val list = arrayListOf<QuestionOption>()
        // Matching is by exact list element: the option at index 2 counts as selected only when
        // myAnswer holds "2".
        item.questionOptions.forEachIndexed { index, content ->
            val option = QuestionOption(content)
            if (item.myAnswer.contains(index.toString())) {
                option.isSelected = true
            }
            if (item.correctAnswer.contains(index.toString())) {
                option.isRightAnswer = true
            }
            list.add(option)
        }
        // If the analysis was already viewed, the rows open in right-answer mode, and the listener
        // below then ignores clicks.
        adapter.showRightAnswer = item.analysisWatched
        // The adapter caches rendered HTML by position, so a new question reusing positions 0..n
        // must start with an empty cache or old content could be kept.
        adapter.clearCache()
        adapter.setList(list)
        // The listener captures this call's list and item; each showData call replaces it.
        adapter.setOnItemClickListener { _, _, position ->
            if (!DebouncingUtils.isValid(binding.recyclerView, 200)) {
                return@setOnItemClickListener
            }
            if (adapter.showRightAnswer) {
                return@setOnItemClickListener
            }
            if (disableAnswer) {
                return@setOnItemClickListener
            }
            EventUtils.postEvent("event_question_option_clicked")
            // At most one option is selected here. The old one is cleared and its row refreshed
            // before the clicked one is set, so clicking the already-selected option leaves it
            // selected.
            if (item.isSingleChoice) {
                list.find { it.isSelected }?.let {
                    it.isSelected = false
                    adapter.notifyItemChanged(list.indexOf(it))
                }
                list[position].isSelected = true
                // The answer is the position as a string, for example "1" for the second option.
                item.changeAnswer(position.toString())
                AnswerManager.addUserAnswer(item)
                adapter.notifyItemChanged(position)
            } else {
                // Multiple choice: a click toggles this option only. Taking off an option removes
                // the user answer only when no other option is still selected.
                if (list[position].isSelected) {
                    list[position].isSelected = false
                    item.removeAnswer(position.toString())
                    if (item.myAnswer.isEmpty()) {
                        AnswerManager.removeUserAnswer(item)
                    } else {
                        AnswerManager.addUserAnswer(item)
                    }
                } else {
                    list[position].isSelected = true
                    item.addAnswer(position.toString())
                    AnswerManager.addUserAnswer(item)
                }
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Everything before the super call runs only when item.showAnalysis is true; the super call
     * always runs.
     */
    override fun showAnalysis(item: QuestionData) {
        if (item.showAnalysis) {
            item.analysisWatched = true
            // Only rows whose look changes in right-answer mode are refreshed, which are selected
            // rows and right rows; a row that is both gets notified twice.
            if (!adapter.showRightAnswer) {
                adapter.showRightAnswer = true
                // 更新回答结果
                adapter.data.forEachIndexed { index, questionOption ->
                    if (questionOption.isSelected) {
                        adapter.notifyItemChanged(index)
                    }
                    if (questionOption.isRightAnswer) {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            // For example, correctAnswer ["2","0"] appends OPTIONS_LETTER[0] and then
            // OPTIONS_LETTER[2].
            binding.tvCorrectAnswer.text = numberToTag(item.correctAnswer)

            // INVISIBLE keeps the labels' space in the layout when the user's answer is hidden.
            binding.myAnswer.visibility =
                    if (showUserAnswer) View.VISIBLE else View.INVISIBLE
            binding.tvMyAnswer.visibility =
                    if (showUserAnswer) View.VISIBLE else View.INVISIBLE
            binding.tvMyAnswer.text = numberToTag(item.myAnswer)
            // Result 3 uses the same color the adapter gives right options; any other value uses
            // the color of wrongly selected options.
            if (item.answerResult == 3) {
                binding.myAnswer.setTextColor(Color.parseColor("#00CCA3"))
                binding.tvMyAnswer.setTextColor(Color.parseColor("#00CCA3"))
            } else {
                binding.myAnswer.setTextColor(Color.parseColor("#F56127"))
                binding.tvMyAnswer.setTextColor(Color.parseColor("#F56127"))
            }
        }
        super.showAnalysis(item)
    }

    /**
     * Returns a fixed placeholder when the list is null or empty. Sorting compares strings, so
     * ["2","0"] becomes "0","2". An entry that is not a number is logged and skipped.
     */
    private fun numberToTag(list: List<String>?): String {
        if (list.isNullOrEmpty()) {
            return "未作答"
        }
        val stringBuilder = StringBuilder()
        list.sorted().forEach {
            try {
                stringBuilder.append(Constant.OPTIONS_LETTER[it.toInt()])
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return stringBuilder.toString()
    }
}
