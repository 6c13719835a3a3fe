/*
 * Binds each MatchWord row by showing its 1-based position in a badge whose look reflects the
 * answer. A neutral text color and fixed tint mark a row with no spelling entered; otherwise the
 * text turns white and the tint is chosen by isCorrect.
 */
package com.quavonex.match.ui.words.result

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.match.R
import com.quavonex.match.network.model.MatchWord

class WordResultAdapter : BaseQuickAdapter<MatchWord, BaseViewHolder>(R.layout.item_words_match_result) {
    override fun convert(holder: BaseViewHolder, item: MatchWord) {
        holder.getViewOrNull<TextView>(R.id.item_index)?.let {
            // adapterPosition is zero-based, so the first row reads 1.
            it.text = String.format("%d", holder.adapterPosition + 1)
            // A null or empty mySpell counts as unanswered, and isCorrect is not consulted in that
            // case.
            if (item.mySpell.isNullOrEmpty()) {
                it.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color))
                it.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F5F6FA"))
            } else {
                it.setTextColor(ContextCompat.getColor(context, R.color.white))
                it.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(
                        if (item.isCorrect) {
                            "#00CCA3"
                        } else {
                            "#F56127"
                        }
                    )
                )
            }
        }
    }
}
