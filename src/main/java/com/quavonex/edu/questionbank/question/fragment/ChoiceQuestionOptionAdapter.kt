/*
 * Binds QuestionOption rows. It first resets each row to the default background and text color. In
 * right-answer mode it marks right options, and selected wrong ones, with their own backgrounds
 * and colors; otherwise it only highlights selected options. Option content is HTML rendered by
 * HtmlText in a posted runnable, and a per-position cache plus a view tag let unchanged rows skip
 * re-rendering. The fragment sets showRightAnswer and calls clearCache before each new list.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.graphics.Color
import android.text.TextUtils
import android.util.SparseArray
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.edu.questionbank.Constant
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.network.model.QuestionOption
import me.wcy.htmltext.HtmlText

class ChoiceQuestionOptionAdapter :
        BaseQuickAdapter<QuestionOption, BaseViewHolder>(R.layout.item_question_options_new) {

    /**
     * Maps adapter position to the content last rendered there; it is written only after rendering
     * finishes.
     */
    private var array: SparseArray<CharSequence> = SparseArray()

    fun clearCache() {
        array.clear()
    }

    override fun convert(holder: BaseViewHolder, item: QuestionOption) {
        // The reset comes first because recycled holders keep the previous row's background and
        // colors.
        holder.setBackgroundResource(R.id.item_question_options_bg, R.drawable.option_bg)
                .setTextColor(R.id.item_question_options_tag, Color.parseColor("#1D2023"))
                .setTextColor(R.id.item_question_options_content, Color.parseColor("#1D2023"))
        if (showRightAnswer) {
            if (item.isRightAnswer) {
                holder.setBackgroundResource(
                        R.id.item_question_options_bg,
                        R.drawable.option_correct_bg
                )
                        .setTextColor(R.id.item_question_options_tag, Color.parseColor("#00CCA3"))
                        .setTextColor(
                                R.id.item_question_options_content,
                                Color.parseColor("#00CCA3")
                        )
            } else {
                if (item.isSelected) {
                    holder.setBackgroundResource(
                            R.id.item_question_options_bg,
                            R.drawable.option_incorrect_bg
                    )
                            .setTextColor(R.id.item_question_options_tag, Color.parseColor("#F56127"))
                            .setTextColor(
                                    R.id.item_question_options_content,
                                    Color.parseColor("#F56127")
                            )
                }
            }
        } else {
            if (item.isSelected) {
                holder.setBackgroundResource(
                        R.id.item_question_options_bg,
                        R.drawable.option_selected_bg
                )
            }
        }
        val view = holder.getView<TextView>(R.id.item_question_options_content)
        // The render is skipped only when both the position cache and the view's tag equal the
        // content. A holder recycled from position 0 to 3 still carries position 0's tag, so it
        // re-renders even if array[3] matches.
        if (!TextUtils.equals(array[holder.absoluteAdapterPosition], item.content)
                || !TextUtils.equals(view.getTag(R.id.item_question_options_content) as? CharSequence, item.content)) {
            // The cache and the tag are updated in the same runnable, so they record only content
            // that was actually rendered.
            view.post {
                HtmlText.from(item.content, context)
                        .setImageLoader(OptionImageGetter(context, view))
                        .setOnTagClickListener(QuestionImageClickListener())
                        .into(view)
                view.append("\u00A0")
                // Forwards taps on the text to the row, so the fragment's item click listener
                // still fires.
                view.setOnClickListener {
                    holder.itemView.performClick()
                }
                view.setTag(R.id.item_question_options_content, item.content)
                array.put(holder.absoluteAdapterPosition, item.content)
            }
        }
        // A position outside OPTIONS_LETTER's range is logged, and the tag text is left unchanged.
        try {
            holder.setText(
                    R.id.item_question_options_tag,
                    Constant.OPTIONS_LETTER[holder.absoluteAdapterPosition]
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * convert reads this only at bind time, so changing it needs notify calls to take effect.
     */
    var showRightAnswer = false

}
