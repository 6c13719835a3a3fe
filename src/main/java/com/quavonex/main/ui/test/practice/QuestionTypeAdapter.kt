/*
 * Binds question-type items to list rows, showing each type's name and putting the row's text view
 * in the selected state when the item is flagged as selected.
 */
package com.quavonex.main.ui.test.practice

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.QuestionTypeItem

class QuestionTypeAdapter :
    BaseQuickAdapter<QuestionTypeItem, BaseViewHolder>(R.layout.item_popup_subject) {
    override fun convert(holder: BaseViewHolder, item: QuestionTypeItem) {
        // getViewOrNull returns null when the row layout lacks tv_subject, so binding is skipped
        // rather than throwing.
        holder.getViewOrNull<TextView>(R.id.tv_subject)?.run {
            isSelected = item.isSelected
            text = item.name
        }
    }
}
