/*
 * Binds each exam to an item_textbook_subject cell, sizing the cell so three fit across the screen
 * and loading its icon through GlideManager.
 */
package com.quavonex.main.ui.test

import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.ExamItem

class ExamAdapter : BaseQuickAdapter<ExamItem, BaseViewHolder>(R.layout.item_textbook_subject) {
    override fun convert(holder: BaseViewHolder, item: ExamItem) {
        // Three items per screen width
        holder.itemView.layoutParams?.let {
            // Subtracts 24dp and 18dp of spacing from the screen width and splits the rest by
            // integer division; at 1080px and density 3 this gives (1080-72-54)/3 = 318px.
            it.width =
                (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f) - SizeUtils.dp2px(18f)) / 3
            holder.itemView.layoutParams = it
        }
        GlideManager.showTextbookCover(context, item.icon, holder.getView<ImageView>(R.id.item_subject_cover))
    }
}
