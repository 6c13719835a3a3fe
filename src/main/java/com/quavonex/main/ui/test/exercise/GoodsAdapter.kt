/*
 * Binds each goods entry to the same item_textbook_home cell used for textbooks, reusing the
 * three-column sizing, cover loading and name display, but reading the cover from item.cover.
 */
package com.quavonex.main.ui.test.exercise

import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.TestSubjectGoods

class GoodsAdapter(private val parentWidth: Int) :
    BaseQuickAdapter<TestSubjectGoods, BaseViewHolder>(R.layout.item_textbook_home) {

    override fun convert(holder: BaseViewHolder, item: TestSubjectGoods) {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams != null) {
            // Three cells per row share the width left after 18dp is removed; e.g. 720px minus
            // 36px at 2x density leaves 684px, giving 228px per cell.
            layoutParams.width = (parentWidth - SizeUtils.dp2px(18f)) / 3
            holder.itemView.layoutParams = layoutParams
        }

        // 加载封面
        GlideManager.showTextbookCover(context, item.cover, holder.getView<ImageView>(R.id.item_textbook_cover))

        // 设置名称
        holder.setText(R.id.item_textbook_name, item.name ?: "")
    }
}
