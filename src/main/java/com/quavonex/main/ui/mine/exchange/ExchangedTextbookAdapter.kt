/*
 * Binds each exchanged textbook to one item_exchanged_textbook row, filling a cover image through
 * GlideManager, the name, and the exchange date after a fixed label.
 */
package com.quavonex.main.ui.mine.exchange

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.ExchangedTextbookItem

class ExchangedTextbookAdapter : BaseQuickAdapter<ExchangedTextbookItem, BaseViewHolder>(R.layout.item_exchanged_textbook) {

    override fun convert(holder: BaseViewHolder, item: ExchangedTextbookItem) {
        GlideManager.showTextbookCover(context, item.cover, holder.getView<ImageView>(R.id.item_textbook_cover))
        holder.setText(R.id.item_textbook_name, item.name)
        // exchangeDate is inserted as given into the %s slot; no date formatting happens here.
        holder.setText(R.id.item_exchange_date, StringUtil.format("兑换时间：%s", item.exchangeDate))
    }
}
