/*
 * Binds each VideoItem into one row of a paged video list. The cover loads through GlideManager
 * into item_cover, and LoadMoreModule gives the adapter the load-more footer that the list screen
 * drives.
 */
package com.quavonex.main.ui.teaching.list

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.VideoItem

internal class Adapter : BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_teaching_video2),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        GlideManager.showTextbookCover(
            context,
            item.cover,
            holder.getView<ImageView>(R.id.item_cover)
        )
        // A null name shows as empty text rather than the string "null".
        holder.setText(R.id.item_name, item.name ?: "")
    }
}
