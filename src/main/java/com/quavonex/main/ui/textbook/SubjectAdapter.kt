/*
 * Shows subject tiles as cover images in a horizontal row, each sized so that three tiles fill the
 * screen width.
 */
package com.quavonex.main.ui.textbook

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.HomeSubject

class SubjectAdapter: BaseQuickAdapter<HomeSubject,BaseViewHolder>(
    R.layout.item_textbook_subject) {

    override fun convert(holder: BaseViewHolder, item: HomeSubject) {
        val layoutParams = holder.itemView.layoutParams
        // Binding skips resizing when the item view has no layout params.
        if (layoutParams != null) {
            // On a 1080px screen at density 3: (1080 - 72 - 54) / 3 = 318px. Integer division
            // drops any remainder.
            val width =
                (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24F) - SizeUtils.dp2px(18F)) / 3
            layoutParams.width = width
            holder.itemView.layoutParams = layoutParams
        }
        GlideManager.showTextbookCover(context,item.icon, holder.getView(R.id.item_subject_cover))
    }

}
