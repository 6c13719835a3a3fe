/*
 * Renders each UserAnswer as a numbered answer-card cell whose text colour and background tint
 * depend on its result code.
 */
package com.quavonex.teacher.ui.exam.report

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.UserAnswer

class HomeworkResultAdapter : BaseQuickAdapter<UserAnswer, BaseViewHolder>(R.layout.item_answer_result) {

    override fun convert(holder: BaseViewHolder, item: UserAnswer) {
        // The label is the adapter position plus one, not questionPosition, so cells are numbered
        // 1, 2, 3 in list order.
        holder.setText(R.id.item_answer_card_number, String.format("%d", holder.adapterPosition + 1))
            .setTextColorRes(
                R.id.item_answer_card_number, when (item.result) {
                    // Code 0 keeps dark text on the light tint set below; every other code gets
                    // white text on a stronger tint.
                    0 -> R.color.primary_text_color
                    else -> R.color.white
                }
            )
        holder.getViewOrNull<View>(R.id.item_answer_card_number)?.run {
            // Codes 0, 3 and 4 each have their own tint, and every other code shares the else
            // colour.
            backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    when (item.result) {
                        0 -> "#F5F6FA"
                        3 -> "#00CCA3"
                        4 -> "#FABF25"
                        else -> "#F56127"
                    }
                )
            )
        }
    }
}
