/*
 * Binds each blank of a fill-in question to a row holding an EditText and copies what the user
 * types into both the row's item and question.myAnswer at that row's position. Each row's styling
 * depends on showRightAnswer and item.isRightAnswer. The fragment sets showRightAnswer and
 * disableAnswer before calling setList or notifyDataSetChanged, so convert reads their current
 * values. On every bind, the EditText's previous watcher (kept in its tag) is removed before
 * setText, and a new watcher is attached unless answering is disabled.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.network.model.QuestionData

//填空题
class CompletionQuestionAdapter(val question: QuestionData) :
    BaseQuickAdapter<CompletionOption, BaseViewHolder>(R.layout.item_completion_question) {

    var showRightAnswer = false//是否展示正确答案
    var disableAnswer = false //禁止答题

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CompletionOption) {
        // Default styling is restored on every bind because view holders are recycled, so a reused
        // row would otherwise keep correct or incorrect colors from a previous item.
        holder.setBackgroundResource(
            R.id.item_completion_question_bg,
            R.drawable.option_bg
        )
            .setTextColor(R.id.item_completion_question_tag, Color.parseColor("#1D2023"))
            .setTextColor(R.id.item_completion_question_blank, Color.parseColor("#1D2023"))
        if (showRightAnswer) {
            if (item.isRightAnswer) {
                holder.setBackgroundResource(
                    R.id.item_completion_question_bg,
                    R.drawable.option_correct_bg
                )
                    .setTextColor(R.id.item_completion_question_tag, Color.parseColor("#00CCA3"))
                    .setTextColor(R.id.item_completion_question_blank, Color.parseColor("#00CCA3"))
            } else {
                holder.setBackgroundResource(
                    R.id.item_completion_question_bg,
                    R.drawable.option_incorrect_bg
                )
                    .setTextColor(R.id.item_completion_question_tag, Color.parseColor("#F56127"))
                    .setTextColor(R.id.item_completion_question_blank, Color.parseColor("#F56127"))
            }
        }

        // The label counts from 1, so the row at absolute position 0 shows blank number 1.
        holder.setText(R.id.item_completion_question_tag, StringUtil.format("填空(%d)",holder.absoluteAdapterPosition + 1))
        val et = holder.getView<EditText>(R.id.item_completion_question_blank)
        et.isEnabled = !showRightAnswer
        // 移除 TextWatcher（如果有），防止复用问题
        if (et.tag is TextWatcher) {
            // The old watcher is removed before setText, because setText would otherwise fire it
            // and write this item's text into the item and myAnswer slot bound earlier.
            et.removeTextChangedListener(et.tag as TextWatcher)
        }
        et.setText(item.content)
        if (item.content.isEmpty()) {
            // The hint only shows when the blank is empty, and it switches to the not-answered
            // wording once answers are revealed.
            et.hint = if (showRightAnswer) "未作答" else "请输入您的答案"
        }
        //禁用答题
        if (disableAnswer) {
            // This overrides the enabled state set above, and the early return means no watcher is
            // attached, so typing cannot change item.content or myAnswer.
            et.isEnabled = false
            if (item.content.isEmpty()) {
                et.hint = "未作答"
            }
            return
        }

        // 创建新的 TextWatcher 并设置 tag，实时将输入内容保存到 item.content
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                item.content = s?.toString() ?: ""
                // The position is read when the text changes, not at bind time, so the write
                // follows the row. The range check skips NO_POSITION (-1) and any row beyond the
                // end of myAnswer.
                val position = holder.absoluteAdapterPosition
                if (position in question.myAnswer.indices) {
                    question.myAnswer[position] = item.content
                }
            }
        }

        et.addTextChangedListener(textWatcher)
        // The tag is how the next bind of this EditText finds this watcher and removes it.
        et.tag = textWatcher
    }
}
