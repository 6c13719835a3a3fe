/*
 * Shows each UserAnswer as a numbered answer-card cell, with the background picked from its result
 * code; the number is the list position plus one.
 */
package com.quavonex.homework.ui.report

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.edu.questionbank.network.model.UserAnswer
import com.quavonex.homework.R

class HomeworkResultAdapter : BaseQuickAdapter<UserAnswer, BaseViewHolder>(R.layout.item_answer_result) {

    override fun convert(holder: BaseViewHolder, item: UserAnswer) {
        // The text is reset to white on every bind so that a recycled cell that last showed result
        // 0 does not keep the dark color.
        holder.setText(R.id.item_answer_card_number, "%d".format(holder.adapterPosition + 1))
            .setTextColorRes(R.id.item_answer_card_number, R.color.white)
        when (item.result) {
            0 -> {
                //未答
                holder.setTextColorRes(R.id.item_answer_card_number, R.color.primary_text_color)
                    .setBackgroundResource(
                        R.id.item_answer_card_number,
                        R.drawable.item_unanswered_bg
                    )
            }
            3 -> {
                holder.setBackgroundResource(
                    R.id.item_answer_card_number,
                    R.drawable.item_answer_correct_bg
                )
            }
            4 -> {
                holder.setBackgroundResource(
                    R.id.item_answer_card_number,
                    R.drawable.item_answer_uncomplete_bg
                )
            }
            else -> {
                // Any result other than 0, 3 or 4, such as 1 or 2, gets the incorrect background.
                holder.setBackgroundResource(
                    R.id.item_answer_card_number,
                    R.drawable.item_answer_incorrect_bg
                )
            }
        }
    }
}
