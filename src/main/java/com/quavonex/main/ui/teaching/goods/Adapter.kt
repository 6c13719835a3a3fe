/*
 * Binds each teaching goods item to an item_teaching_goods row by loading its cover into
 * item_cover through GlideManager and setting its name. LoadMoreModule adds paged loading to the
 * list.
 */
package com.quavonex.main.ui.teaching.goods

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.TeachingGoodsItem

//教材商品Adapter
internal class Adapter :
    BaseQuickAdapter<TeachingGoodsItem, BaseViewHolder>(R.layout.item_teaching_goods),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TeachingGoodsItem) {
        GlideManager.showTextbookCover(
            context,
            item.coverPath,
            holder.getView<ImageView>(R.id.item_cover)
        )
        // A null name is set as an empty string, so a reused row never keeps the previous item's
        // text.
        holder.setText(R.id.item_name, item.name ?: "")
    }

}
