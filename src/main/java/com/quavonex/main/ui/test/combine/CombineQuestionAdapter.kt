/*
 * Binds rows of question types, each showing its name, difficulty, a count field and plus and
 * minus buttons whose enabled state follows the count against totalCount. Typing in the count
 * field passes the parsed number to the item and invokes the constructor listener. It then
 * requests a payload refresh, which re-evaluates only the buttons through the payload convert
 * overload; a full rebind happens only when the typed value exceeds totalCount. Clicks on the name
 * and on the plus and minus views are reported through the adapter's child-click listener.
 */
package com.quavonex.main.ui.test.combine

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.CombineQuestionType

class CombineQuestionAdapter(private val listener: () -> Unit = {}) : BaseQuickAdapter<CombineQuestionType, BaseViewHolder>(
    R.layout.item_combine_question_type, null
) {
    init {
        addChildClickViewIds(R.id.item_question_type)
        addChildClickViewIds(R.id.iv_subtract_count)
        addChildClickViewIds(R.id.iv_add_count)
    }

    override fun convert(holder: BaseViewHolder, item: CombineQuestionType) {
        holder.setText(R.id.item_question_difficulty, item.getDifficulty())
        holder.getViewOrNull<TextView>(R.id.item_question_type)?.apply {
            isSelected = item.isSelected
            text = item.name
        }
        holder.getViewOrNull<ImageView>(R.id.iv_subtract_count)?.apply {
            // E.g. count 0 of 5 disables minus and enables plus, while count 5 of 5 disables plus.
            setEnabled(item.count > 0)
        }
        holder.getViewOrNull<ImageView>(R.id.iv_add_count)?.apply {
            setEnabled(item.count < item.totalCount)
        }
        holder.getViewOrNull<EditText>(R.id.et_count)?.apply {
            // The previous watcher is kept in the tag so a recycled view does not update the old item
            val tag = this.tag
            if (tag is TextWatcher) {
                // Removing it first keeps the setText below from firing the old watcher and
                // writing this row's count into the item it was bound to before.
                this.removeTextChangedListener(tag)
            }
            setText(item.count.toString())
            setSelection(item.count.toString().length)

            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Empty or non-numeric text counts as 0.
                    val value = s?.toString()?.toIntOrNull() ?: 0
                    item.inputCount(value)
                    listener.invoke()
                    // Payload update only refreshes the +/- buttons
                    notifyItemChanged(holder.absoluteAdapterPosition, 123)
                    // A full rebind rewrites the field from item.count, so a typed value above
                    // totalCount does not stay on screen as entered.
                    if (value > item.totalCount) {
                        notifyItemChanged(holder.absoluteAdapterPosition)
                    }
                }
            }
            this.tag = watcher
            addTextChangedListener(watcher)
        }
        holder.getViewOrNull<TextView>(R.id.item_question_difficulty)?.apply {
            text = item.getDifficulty()
        }
    }

    override fun convert(holder: BaseViewHolder, item: CombineQuestionType, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // The EditText is left untouched here, so payload refreshes keep the cursor position and
        // the current watcher.
        holder.getViewOrNull<ImageView>(R.id.iv_subtract_count)?.apply {
            setEnabled(item.count > 0)
        }
        holder.getViewOrNull<ImageView>(R.id.iv_add_count)?.apply {
            setEnabled(item.count < item.totalCount)
        }
    }
}
