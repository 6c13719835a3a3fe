/*
 * Binds goods items to cards that show a cover loaded through GlideManager and the item name.
 */
package com.quavonex.main.ui.teaching

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.TeachingGoodsItem

internal class GoodsAdapter : BaseQuickAdapter<TeachingGoodsItem, BaseViewHolder>(R.layout.item_teacher_home_goods) {
    override fun convert(holder: BaseViewHolder, item: TeachingGoodsItem) {
        GlideManager.showTextbookCover(
            context,
            item.cover,
            holder.getView<ImageView>(R.id.item_textbook_cover)
        )
        // A null name is shown as empty text.
        holder.setText(
            R.id.item_textbook_name,
            item.name ?: ""
        )
    }
}
