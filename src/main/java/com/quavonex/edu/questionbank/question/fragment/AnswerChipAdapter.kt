/*
 * Binds completion answer items into one styled line holding the tag, the correct answer and, when
 * showUserAnswer is set, the user's answer. Spans are placed by locating each labelled part in the
 * built string.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.edu.questionbank.R

class AnswerChipAdapter(
        private val showUserAnswer: Boolean,
) : BaseQuickAdapter<CompletionAnswerItem, BaseViewHolder>(
        R.layout.item_completion_answer_result
) {

    override fun convert(holder: BaseViewHolder, item: CompletionAnswerItem) {
        val correct = item.correct
        // With tag "(1)", correct "B", my answer "C" and showUserAnswer true, s is "(1)   正确答案：B
        // 您的答案：C"; with it false, the part after the correct answer is empty.
        val result = "正确答案：" + correct + "   " + (if (showUserAnswer) "您的答案：" + item.myAnswer else "")
        val s = item.tag + "   " + result

        val colorCorrect = Color.parseColor("#00CCA3")
        val colorIncorrect = Color.parseColor("#F56127")

        val ssb = SpannableStringBuilder(s)

        val corrStyle = StyleSpan(Typeface.BOLD)
        var s1 = "正确答案："
        var start = s.indexOf(s1)
        // The correct-answer span covers its label plus the answer, and is always bold and green.
        var end = start + s1.length + correct.length
        ssb.setSpan(corrStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(colorCorrect), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (showUserAnswer) {
            val userAnswerStyle = StyleSpan(Typeface.BOLD)
            s1 = "您的答案：" + item.myAnswer
            start = s.indexOf(s1)
            end = start + s1.length
            ssb.setSpan(userAnswerStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The user's answer is green when item.isCorrect, otherwise orange.
            ssb.setSpan(ForegroundColorSpan(if (item.isCorrect) colorCorrect else colorIncorrect), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        holder.setText(R.id.result, ssb)
    }
}
