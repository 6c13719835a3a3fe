/*
 * Renders each UserAnswer as a numbered answer-card cell, numbered from the holder's adapter
 * position plus one. In analyse mode the background reflects the result code as correct, pending,
 * unanswered or incorrect; otherwise the cell only shows answered versus unanswered.
 */
package com.quavonex.edu.questionbank.question

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.network.model.UserAnswer

internal class AnswerCardAdapter(private val isAnalyseMode:Boolean=false)  : BaseQuickAdapter<UserAnswer, BaseViewHolder>(R.layout.item_answer_result) {

    override fun convert(holder: BaseViewHolder, item: UserAnswer) {
        // Text color is reset to white on every bind because a recycled holder may still carry the
        // dark color set for an unanswered item.
        holder.setText(R.id.item_answer_card_number,"%d".format(holder.absoluteAdapterPosition+1))
                .setTextColorRes(R.id.item_answer_card_number, R.color.white)
        if (isAnalyseMode) {
            when(item.result){
                3-> holder.setBackgroundResource(R.id.item_answer_card_number, R.drawable.item_answer_correct_bg)
                4-> holder.setBackgroundResource(R.id.item_answer_card_number, R.drawable.item_answer_uncomplete_bg)
                // Unanswered also switches the text to the primary color, overriding the white set
                // above.
                0-> holder.setTextColorRes(R.id.item_answer_card_number, R.color.primary_text_color)
                        .setBackgroundResource(R.id.item_answer_card_number, R.drawable.item_unanswered_bg)
                else->holder.setBackgroundResource(R.id.item_answer_card_number, R.drawable.item_answer_incorrect_bg)
            }
        } else {
            // Any nonzero code, including wrong or pending answers, counts as answered here.
            if (item.result==0) {
                holder.setTextColorRes(R.id.item_answer_card_number, R.color.primary_text_color)
                holder.setBackgroundResource(R.id.item_answer_card_number, R.drawable.item_unanswered_bg)
            } else {
                holder.setBackgroundResource(R.id.item_answer_card_number, R.drawable.item_answered_bg)
            }
        }
    }
}
