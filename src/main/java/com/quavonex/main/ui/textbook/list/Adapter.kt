/*
 * Binds each TextbookItem to an item_textbook_home row: the cover value and the row's ImageView go
 * to GlideManager.showTextbookCover, and the name is set as text.
 */
package com.quavonex.main.ui.textbook.list

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.TextbookItem

internal class Adapter : BaseQuickAdapter<TextbookItem, BaseViewHolder>(R.layout.item_textbook_home) {
    override fun convert(holder: BaseViewHolder, item: TextbookItem) {
        GlideManager.showTextbookCover(context, item.cover,
            holder.getView<ImageView>(R.id.item_textbook_cover))
        // A null name becomes an empty string, so a recycled row never keeps the previous item's
        // title.
        holder.setText(R.id.item_textbook_name, item.name ?: "")
    }
}
