/*
 * Binds each textbook to an item_textbook_home cell. It sizes the cell to a third of the parent
 * width, loads the cover through GlideManager and shows the name, or an empty string when the name
 * is null.
 */
package com.quavonex.main.ui.test.exercise

import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.TestSubjectTextbook

class BookAdapter(private val parentWidth: Int) :
    BaseQuickAdapter<TestSubjectTextbook, BaseViewHolder>(R.layout.item_textbook_home) {

    override fun convert(holder: BaseViewHolder, item: TestSubjectTextbook) {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams != null) {
            // Subtracts 18dp from the parent width before the integer split into three, so
            // parentWidth 1080 with 18dp as 54px gives 342px; resizing is skipped while the view
            // has no layout params.
            layoutParams.width = (parentWidth - SizeUtils.dp2px(18f)) / 3
            holder.itemView.layoutParams = layoutParams
        }

        // 加载封面
        GlideManager.showTextbookCover(context, item.coverPath, holder.getView<ImageView>(R.id.item_textbook_cover))

        // 设置名称
        holder.setText(R.id.item_textbook_name, item.name ?: "")
    }
}
