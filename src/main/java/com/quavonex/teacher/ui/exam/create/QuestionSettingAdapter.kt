/*
 * Binds each QuestionSetting row, showing its type and difficulty and two edit fields, count and
 * score, that write typed values back into the item. Rows are recycled, so each EditText keeps its
 * current TextWatcher in its tag. That watcher is removed before the field is prefilled, so
 * setText cannot push the old row's value into another item. A fresh watcher bound to the current
 * item is then attached.
 */
package com.quavonex.teacher.ui.exam.create

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.QuestionSetting

class QuestionSettingAdapter :
    BaseQuickAdapter<QuestionSetting, BaseViewHolder>(R.layout.item_exam_question_setting) {

    override fun convert(holder: BaseViewHolder, item: QuestionSetting) {
        holder.getViewOrNull<TextView>(R.id.item_question_type)?.apply {
            isSelected = item.isSelected
            text = item.type
        }

        holder.setText(R.id.item_question_difficulty, item.getDifficulty())
            .setText(R.id.item_total_count, "(共${item.totalCount}题)")
            .setGone(R.id.item_total_count, true)

        holder.getViewOrNull<EditText>(R.id.item_question_count)?.apply {
            // Without this removal, setText below would fire the watcher of the item this view
            // showed before.
            val oldWatcher = tag
            if (oldWatcher is TextWatcher) {
                removeTextChangedListener(oldWatcher)
            }
            if (item.count > 0) {
                setText(item.count.toString())
                // Puts the cursor after the prefilled digits, for example at position 2 for "12".
                setSelection(item.count.toString().length)
            } else {
                setText("")
            }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Empty or non-numeric text counts as 0.
                    val value = s?.toString()?.toIntOrNull() ?: 0
                    item.inputCount(value)
                    // If the input is above totalCount, for example 60 with totalCount 50, the row
                    // is rebound so the field is redrawn from item.count after inputCount has
                    // handled the value.
                    if (value > item.totalCount) {
                        notifyItemChanged(holder.absoluteAdapterPosition)
                    }
                }
            }
            tag = watcher
            addTextChangedListener(watcher)
        }

        holder.getViewOrNull<EditText>(R.id.item_question_score)?.apply {
            val oldWatcher = tag
            if (oldWatcher is TextWatcher) {
                removeTextChangedListener(oldWatcher)
            }
            // A null, zero or negative score shows an empty field.
            if ((item.score ?: 0) > 0) {
                setText(item.score.toString())
            } else {
                setText("")
            }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Empty or non-numeric text sets the score to null.
                    item.score = s?.toString()?.toIntOrNull()
                }
            }
            tag = watcher
            addTextChangedListener(watcher)
        }
    }
}
