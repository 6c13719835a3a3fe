/*
 * Shows textbook covers and names. Each item's width is a third of the parentWidth given by the
 * caller, after 18dp of spacing is subtracted.
 */
package com.quavonex.main.ui.textbook

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.TextbookItem

class TextbookAdapter(private val parentWidth:Int):BaseQuickAdapter<TextbookItem,BaseViewHolder>(
    R.layout.item_textbook_home) {


    override fun convert(holder: BaseViewHolder, item: TextbookItem) {
        val lp = holder.itemView.layoutParams
        if (lp != null) {
            // With parentWidth 1008 at density 3: (1008 - 54) / 3 = 318px, the same width
            // SubjectAdapter gives its tiles.
            lp.width = (parentWidth - SizeUtils.dp2px(18F)) / 3
            holder.itemView.layoutParams = lp
        }
        GlideManager.showTextbookCover(context,item.cover, holder.getView(R.id.item_textbook_cover))
        holder.setText(R.id.item_textbook_name,item.name?:"")
    }


}
