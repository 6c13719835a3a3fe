/*
 * Renders answer choice strings, each row labelled with the entry of tags at its position. When
 * the user picks a row, that row is tinted green or orange depending on whether its tag equals the
 * stored correct answer. Call setCorrectAnswer before showing a new list; setAnswer then records a
 * single pick.
 */
package com.quavonex.english.ui.words.learning

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.english.R

class Adapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_word_learning_choice) {

    private var correctAnswer = ""

    /**
     * -1 means no pick, and no row position equals it, so every row draws in the normal style.
     */
    private var myAnswerIndex = -1

    fun setCorrectAnswer(answer: String) {
        myAnswerIndex = -1
        correctAnswer = answer
    }

    fun setAnswer(index: Int) {
        myAnswerIndex = index
        // Only the picked row is rebound, so the caller must allow one pick per list or an earlier
        // highlight stays.
        notifyItemChanged(index)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        var contentColor = Color.parseColor("#0F1D34")
        var bgResId = R.drawable.choice_bg_normal
        if (myAnswerIndex == holder.adapterPosition) {
            // The tag is compared, not the choice text, so correctAnswer must hold a tag value.
            if (correctAnswer == tags[holder.adapterPosition]) {
                bgResId = R.drawable.choice_bg_correct
                contentColor = Color.parseColor("#00CCA3")
            } else {
                bgResId = R.drawable.choice_bg_incorrect
                contentColor = Color.parseColor("#F56127")
            }
        }
        holder
            .setText(R.id.item_choice_content, item)
            .setTextColor(R.id.item_choice_content, contentColor)
            .setText(R.id.item_choice_tag, tags[holder.adapterPosition])
        holder.itemView.setBackgroundResource(bgResId)
    }
}
