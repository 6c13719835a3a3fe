/*
 * Binds each BookItem into an item_textbook_home row, loading its cover into item_textbook_cover
 * through GlideManager and putting its name into item_textbook_name.
 */
package com.quavonex.main.ui.test.collection

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.BookItem

internal class Adapter : BaseQuickAdapter<BookItem, BaseViewHolder>(R.layout.item_textbook_home) {


    override fun convert(holder: BaseViewHolder, item: BookItem) {
        GlideManager.showTextbookCover(
            context, item.cover, holder.getView(
                R.id.item_textbook_cover
            )
        )
        // A null name is written as an empty string, so the label is still set and shows blank.
        holder.setText(R.id.item_textbook_name, item.name ?: "")
    }
}
