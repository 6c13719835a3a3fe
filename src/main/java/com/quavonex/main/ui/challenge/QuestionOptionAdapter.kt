/*
 * Shows lettered choice rows, colours them by selection or correctness, and renders each option's
 * HTML content, including images. Each bind resets the row to neutral colours. In review mode it
 * then tints correct options, and tints wrong options only if they were selected. Otherwise only
 * selected rows get a background tint. HTML rendering is posted to the TextView, and the result is
 * cached per adapter position, so a later bind whose view already shows that cached text skips
 * re-rendering.
 */
package com.quavonex.main.ui.challenge

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.ChallengeQuestionOption

import me.wcy.htmltext.HtmlText

class QuestionOptionAdapter : BaseQuickAdapter<ChallengeQuestionOption, BaseViewHolder>(R.layout.item_challenge_question_options) {
    /**
     * Labels are indexed by absoluteAdapterPosition, so the row at position 0 shows A and the row
     * at position 2 shows C.
     */
    private var tags = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O")
    var showRightAnswer = false
    /**
     * Holds rendered content keyed by adapter position. An entry is written only after HtmlText
     * has rendered into the view.
     */
    private var array = SparseArray<CharSequence>()
    override fun convert(holder: BaseViewHolder, item: ChallengeQuestionOption) {
        val bgView = holder.getViewOrNull<View>(R.id.item_question_options_bg)
        bgView?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F7F8F9"))
        holder.setTextColor(R.id.item_question_options_tag, Color.parseColor("#1D2023"))
            .setTextColor(R.id.item_question_options_content, Color.parseColor("#1D2023"))
        if (showRightAnswer) {
            if (item.isRightAnswer) {
                bgView?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EEFAF7"))
                holder.setTextColor(R.id.item_question_options_tag, Color.parseColor("#00CCA3"))
                    .setTextColor(R.id.item_question_options_content, Color.parseColor("#00CCA3"))
            } else {
                // An unselected wrong option keeps the neutral colours applied at the top of
                // convert.
                if (item.isSelected) {
                    bgView?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FBF0EE"))
                    holder.setTextColor(R.id.item_question_options_tag, Color.parseColor("#F56127"))
                        .setTextColor(
                            R.id.item_question_options_content,
                            Color.parseColor("#F56127")
                        )
                }
            }
        } else {
            // While the user is answering, a selection changes only the background; text colours
            // stay neutral.
            if (item.isSelected){
                bgView?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#E6F0FA"))
            }
        }
        val contentView = holder.getView<TextView>(R.id.item_question_options_content)
        // Only re-render the HTML content when the cached text for this position differs
        if (!TextUtils.equals(array.get(holder.absoluteAdapterPosition),contentView.text)){
            // Rendering is deferred to the view's message queue, so the text compared above may
            // change before this runnable runs.
            contentView.post {
                HtmlText.from(item.content, context)
                    .setImageLoader(ChallengeQuestionOptionImageGetter(context, contentView))
                    .into(contentView)
                // The cached value is whatever the TextView holds once into() returns, keyed by
                // the position read when the runnable runs.
                array.put(holder.absoluteAdapterPosition,contentView.text)
            }
        }
        holder.setText(
            R.id.item_question_options_tag,
            tags[holder.absoluteAdapterPosition]
        )
    }
}
