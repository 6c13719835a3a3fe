/*
 * Binds each CombineBook to an item_combine_book row, showing its name and copying its isSelected
 * flag so the layout can style the chosen book.
 */
package com.quavonex.main.ui.test.combine.unit

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.CombineBook

/**
 * 套餐教材选项适配器
 */
internal class CombineBookAdapter : BaseQuickAdapter<CombineBook, BaseViewHolder>(R.layout.item_combine_book) {

    override fun convert(holder: BaseViewHolder, item: CombineBook) {
        // The whole row reflects selection here, not only the name text.
        holder.itemView.isSelected = item.isSelected
        holder.getViewOrNull<TextView>(R.id.item_book_name)?.apply {
            text = item.name
            isSelected = item.isSelected
        }
    }
}
