/*
 * Binds each selected CombineUnit to one item_selected_combine_unit row, showing only its name;
 * BaseQuickAdapter supplies the list and the view holders.
 */
package com.quavonex.main.ui.test.combine.unit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.CombineUnit

/**
 * 已选单元（教材名-单元名）
 */
class UnitAdapter : BaseQuickAdapter<CombineUnit, BaseViewHolder>(R.layout.item_selected_combine_unit) {

    override fun convert(holder: BaseViewHolder, item: CombineUnit) {
        holder.setText(R.id.item_unit_name, item.name)
    }
}
