/*
 * Binds speed labels into the rows of the speed popup, and every row except the first shows a
 * divider line.
 */
package com.quavonex.english.ui.reading

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.english.R

internal class SpeedAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_popup_speed) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // Only position 0 hides the line, so a list of four speeds shows three dividers.
        holder.setVisible(R.id.line, holder.absoluteAdapterPosition != 0)
        val tvSpeed = holder.getViewOrNull<TextView>(R.id.item_speed)
        tvSpeed?.text = item
    }

}
