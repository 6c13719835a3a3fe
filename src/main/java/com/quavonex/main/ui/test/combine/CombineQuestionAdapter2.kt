/*
 * Binds question types to rows that each have a selectable name, minus and plus buttons, a count
 * field and a score field. The full convert fills the row and attaches new text watchers. Watcher
 * edits write into the item, call the listener, and request a payload refresh that only updates
 * which buttons are enabled. Each EditText keeps its current watcher in its tag, so a recycled
 * view drops the old watcher before its text is reset.
 */
package com.quavonex.main.ui.test.combine

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.main.R
import com.quavonex.main.network.model.CombineQuestionType

class CombineQuestionAdapter2(
    // 数量或分数输入变化回调
    private val listener: () -> Unit = {},
) : BaseQuickAdapter<CombineQuestionType, BaseViewHolder>(R.layout.item_combine_question_type_2, null) {
    // Clicks on the name and on both buttons go to the adapter's child-click listener, not to this
    // class.
    init {
        addChildClickViewIds(R.id.item_question_type)
        addChildClickViewIds(R.id.iv_subtract_count)
        addChildClickViewIds(R.id.iv_add_count)
    }

    override fun convert(holder: BaseViewHolder, item: CombineQuestionType) {
        holder.getViewOrNull<TextView>(R.id.item_question_type)?.let {
            it.isSelected = item.isSelected
            it.text = item.name
        }
        holder.getViewOrNull<ImageView>(R.id.iv_subtract_count)?.let {
            it.isEnabled = item.count > 0
        }
        holder.getViewOrNull<ImageView>(R.id.iv_add_count)?.let {
            it.isEnabled = item.count < item.totalCount
        }
        holder.getViewOrNull<EditText>(R.id.et_count)?.let {
            // The watcher in the tag belongs to the item this view last showed. Remove it before
            // setText so that item is not overwritten with the new item's text.
            val oldWatcher = it.tag
            if (oldWatcher != null && oldWatcher is TextWatcher) {
                it.removeTextChangedListener(oldWatcher)
            }

            it.setText(item.count.toString())
            // Moves the caret after the last digit. For a count of 12 it goes to position 2.
            it.setSelection(item.count.toString().length)


            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Empty or non-numeric text counts as 0. Both "" and "1a" give 0.
                    val countInput = s.toString().toIntOrNull() ?: 0
                    item.inputCount(countInput)
                    listener()
                    // A non-empty payload runs the three-argument convert, which refreshes only
                    // the buttons and leaves this field and its focus alone.
                    notifyItemChanged(holder.absoluteAdapterPosition, 123)

                    // A full rebind makes the field show item.count as stored by inputCount, not
                    // the typed text.
                    if (countInput > item.totalCount) {
                        notifyItemChanged(holder.absoluteAdapterPosition)
                    }
                }
            }

            it.tag = watcher
            it.addTextChangedListener(watcher)
        }

        holder.getViewOrNull<EditText>(R.id.input)?.let {
            val oldWatcher = it.tag
            if (oldWatcher != null && oldWatcher is TextWatcher) {
                it.removeTextChangedListener(oldWatcher)
            }

            // A null, zero or negative score leaves the field empty.
            if ((item.score ?: 0.0) > 0) {
                it.setText(StringUtil.numberFormat(item.score))
            } else {
                it.setText("")
            }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Text that does not parse sets score to null. The row is not refreshed.
                    item.score = s.toString().toDoubleOrNull()
                    listener()
                }
            }

            it.tag = watcher
            it.addTextChangedListener(watcher)
        }
    }

    // Partial refresh. With count 0 of 5, minus is disabled and plus is enabled.
    override fun convert(holder: BaseViewHolder, item: CombineQuestionType, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        holder.getViewOrNull<ImageView>(R.id.iv_subtract_count)?.let {
            it.isEnabled = item.count > 0
        }
        holder.getViewOrNull<ImageView>(R.id.iv_add_count)?.let {
            it.isEnabled = item.count < item.totalCount
        }
    }
}
