/*
 * Renders each major category as one text per row, shown bold and in selected state for the chosen
 * major. The selection flag is set by StoreFragment's click handling.
 */
package com.quavonex.store.ui

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.store.R
import com.quavonex.store.network.model.GoodsMajor

class MajorAdapter : BaseQuickAdapter<GoodsMajor, BaseViewHolder>(R.layout.item_store_major_category) {
    override fun convert(holder: BaseViewHolder, item: GoodsMajor) {
        holder.getViewOrNull<TextView>(R.id.text)?.apply {
            typeface = if (item.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            text = item.name
            // isSelected drives any state-list colours or backgrounds on the text view.
            isSelected = item.isSelected
        }
    }
}
