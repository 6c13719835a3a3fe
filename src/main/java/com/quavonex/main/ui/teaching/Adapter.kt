/*
 * Binds video items to grid cells: each cell is sized to half the given width, its cover is loaded
 * through GlideManager and its name is shown.
 */
package com.quavonex.main.ui.teaching

import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.VideoItem

class Adapter(private val parentWidth: Int): BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_teaching_video){
    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        holder.itemView.layoutParams?.apply {
            // Half of parentWidth after 12dp is taken off for the gap. For example, at 1000px with
            // 12dp = 36px, each cell is (1000 - 36) / 2 = 482px wide.
            width = (parentWidth - SizeUtils.dp2px(12f)) / 2
            holder.itemView.layoutParams = this
        }
        GlideManager.showTextbookCover(
            context,
            item.cover,
            holder.getView<ImageView>(R.id.item_cover)
        )
        holder.setText(
            R.id.item_name,
            item.name ?: ""
        )
    }
}
