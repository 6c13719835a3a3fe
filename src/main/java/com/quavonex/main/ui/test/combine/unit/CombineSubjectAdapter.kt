/*
 * Binds each CombineSubject to an item_combine_subject row: the name TextView shows the subject's
 * name and takes its isSelected state, and a row without that view stays unbound.
 */
package com.quavonex.main.ui.test.combine.unit

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.CombineSubject

/**
 * 套餐科目选项适配器
 */
class CombineSubjectAdapter : BaseQuickAdapter<CombineSubject, BaseViewHolder>(R.layout.item_combine_subject) {

    override fun convert(holder: BaseViewHolder, item: CombineSubject) {
        holder.getViewOrNull<TextView>(R.id.item_subject_name)?.apply {
            text = item.name
            isSelected = item.isSelected
        }
    }
}
