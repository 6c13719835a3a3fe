/*
 * Binds each book to an item_textbook_home row, loading its cover through Glide and showing its
 * name.
 */
package com.quavonex.main.ui.test

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.BookItem
import android.widget.ImageView

internal class BookAdapter : BaseQuickAdapter<BookItem, BaseViewHolder>(R.layout.item_textbook_home) {
    override fun convert(holder: BaseViewHolder, item: BookItem) {
        // Loading and error share one placeholder drawable, so a failed cover load looks the same
        // as a pending one.
        Glide.with(context).load(GlideManager.buildUrl(item.cover))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.ic_textbook_cover_placeholder)
            .error(R.drawable.ic_textbook_cover_placeholder)
            .into(holder.getView<ImageView>(R.id.item_textbook_cover))
        // Null names become empty text, which clears any name a recycled row still shows.
        holder.setText(R.id.item_textbook_name, item.name ?: "")
    }
}
