/*
 * Binds each CombineUnit to an item_combine_unit row by setting the item_unit_name TextView's text
 * and selected state; the row view's own selection is left unchanged, and a missing TextView is
 * skipped.
 */
package com.quavonex.main.ui.test.combine.unit

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.CombineUnit

/**
 * 套餐单元选项适配器
 */
internal class CombineUnitAdapter : BaseQuickAdapter<CombineUnit, BaseViewHolder>(R.layout.item_combine_unit) {

    override fun convert(holder: BaseViewHolder, item: CombineUnit) {
        holder.getViewOrNull<TextView>(R.id.item_unit_name)?.apply {
            text = item.name
            isSelected = item.isSelected
        }
    }
}
