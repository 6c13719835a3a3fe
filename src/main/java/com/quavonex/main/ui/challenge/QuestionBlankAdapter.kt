/*
 * Shows each fill-in-the-blank option as a numbered row with an editable field, and writes what
 * the user types back into both the option and the shared question. Each bind first resets the
 * row's colours. When showRightAnswer is set, it tints the row by isRightAnswer and disables
 * editing. Before setting the stored content, convert removes the TextWatcher kept in the
 * EditText's tag from the previous bind, then attaches a fresh one. This way a recycled view never
 * fires an old watcher or stacks watchers. If question is null, typing updates only item.content.
 */
package com.quavonex.main.ui.challenge

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.StringUtil
import com.quavonex.main.R
import com.quavonex.main.network.model.ChallengeCompletionOption
import com.quavonex.main.network.model.ChallengeQuestion

class QuestionBlankAdapter : BaseQuickAdapter<ChallengeCompletionOption, BaseViewHolder>(R.layout.item_challenge_completion_question) {
    /**
     * When true, rows are read-only and coloured by correctness. This is a plain var with no
     * setter logic, so changing it has no effect until the caller rebinds the rows.
     */
    var showRightAnswer = false
    var question: ChallengeQuestion? = null

    override fun convert(holder: BaseViewHolder, item: ChallengeCompletionOption) {
        val bgView = holder.getViewOrNull<View>(R.id.item_question_options_bg)
        // Neutral colours are reapplied on every bind because a recycled view may still carry the
        // tint of a correct or incorrect row.
        bgView?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F7F8F9"))
        holder.setTextColor(R.id.item_completion_question_tag, Color.parseColor("#1D2023"))
            .setTextColor(R.id.item_completion_question_blank, Color.parseColor("#1D2023"))
        if (showRightAnswer) {
            if (item.isRightAnswer) {
                bgView?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EEFAF7"))
                holder.setTextColor(R.id.item_completion_question_tag, Color.parseColor("#00CCA3"))
                    .setTextColor(R.id.item_completion_question_blank, Color.parseColor("#00CCA3"))
            } else {
                bgView?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FBF0EE"))
                holder.setTextColor(R.id.item_completion_question_tag, Color.parseColor("#F56127"))
                    .setTextColor(R.id.item_completion_question_blank, Color.parseColor("#F56127"))
            }
        }
        // The label number is absoluteAdapterPosition plus one, so the row at position 0 shows 1
        // and the row at position 2 shows 3.
        holder.setText(
            R.id.item_completion_question_tag,
            StringUtil.format("填空(%d)", holder.absoluteAdapterPosition + 1)
        )
        val editText = holder.getView<EditText>(R.id.item_completion_question_blank)
        editText.isEnabled = showRightAnswer.not()
        // Drop the watcher left over from a previous bind of this recycled view
        if (editText.tag is TextWatcher) {
            editText.removeTextChangedListener(editText.tag as TextWatcher)
        }
        // No watcher is attached at this point, so restoring stored content neither posts the
        // event nor writes back to the question.
        editText.setText(item.content)
        if (item.content.isEmpty()) {
            editText.hint = if (showRightAnswer) "未作答" else "请输入您的答案"
        }
        val textWatcher = object : TextWatcher {
            // This flag belongs to this watcher instance, so the event is posted at most once per
            // bind, on the first edit rather than on every keystroke.
            var posted = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (posted.not()){
                    EventUtils.postEvent("event_question_option_clicked")
                    posted = true
                }
                item.content = s.toString()
                // The position is read when the text changes, not captured at bind time, so the
                // answer goes to the row's current adapter position.
                question?.setCompletionAnswer(holder.absoluteAdapterPosition, item.content)
            }
        }
        editText.addTextChangedListener(textWatcher)
        // Stored so that the next bind of this view can find and remove this watcher before
        // calling setText.
        editText.tag = textWatcher
    }
}
