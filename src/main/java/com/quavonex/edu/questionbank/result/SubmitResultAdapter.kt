/*
 * Binds each submitted answer to a numbered answer-card cell whose background, and for unanswered
 * items the text colour, reflect the answer's result code.
 */
package com.quavonex.edu.questionbank.result

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.network.model.UserAnswer

class SubmitResultAdapter : BaseQuickAdapter<UserAnswer, BaseViewHolder>(
    R.layout.item_answer_result
) {
    override fun convert(holder: BaseViewHolder, item: UserAnswer) {
        // Numbers start at 1 from the adapter position, so the third row shows 3; white text is
        // set on every bind because a recycled holder may still carry the dark colour of an
        // unanswered item.
        holder.setText(R.id.item_answer_card_number, String.format("%d", holder.adapterPosition + 1))
            .setTextColorRes(R.id.item_answer_card_number, R.color.white)
        // 0: unanswered, 3: correct, anything else: incorrect
        when (item.result) {
            0 -> {
                holder.setTextColorRes(R.id.item_answer_card_number, R.color.primary_text_color)
                    .setBackgroundResource(R.id.item_answer_card_number, R.drawable.item_unanswered_bg)
            }
            3 -> {
                holder.setBackgroundResource(R.id.item_answer_card_number, R.drawable.item_answer_correct_bg)
            }
            else -> {
                holder.setBackgroundResource(R.id.item_answer_card_number, R.drawable.item_answer_incorrect_bg)
            }
        }
    }
}
