/*
 * Adapter for answer-card cells. Each cell shows its 1-based position in white, on a background
 * chosen by whether that answer is correct.
 */
package com.quavonex.edu.questionbank.endless

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.network.model.AnswerCard

internal class AnswerCardAdapter :
    BaseQuickAdapter<AnswerCard, BaseViewHolder>(R.layout.item_answer_result2) {
    var currentIndex = 0

    override fun convert(holder: BaseViewHolder, item: AnswerCard) {

        // The number comes from the holder's adapter position, not from the item, so the first
        // cell shows "1".
        holder.setText(R.id.item_answer_card_number, String.format("%d", holder.adapterPosition+1) )
            .setTextColorRes(R.id.item_answer_card_number, R.color.white)
        // Only two states are drawn: any item that is not correct gets the incorrect background.
        if(item.isCorrect){
            holder.setBackgroundResource(R.id.item_answer_card_number, R.drawable.item_answer_correct_bg)

        }else{
            holder.setBackgroundResource(R.id.item_answer_card_number, R.drawable.item_answer_incorrect_bg)
        }

    }

}
