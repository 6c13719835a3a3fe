/*
 * Binds each TestSubjectGoods to the same row layout that textbooks use. The cover comes from
 * cover, not coverPath, and a null name is shown as an empty string.
 */
package com.quavonex.main.ui.test.exercise.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.TestSubjectGoods

// 商品列表适配器，和教材的列表样式一致，所以用的教材列表的布局文件
internal class GoodsAdapter : BaseQuickAdapter<TestSubjectGoods, BaseViewHolder>(R.layout.item_textbook_home) {
    override fun convert(holder: BaseViewHolder, item: TestSubjectGoods) {
        GlideManager.showTextbookCover(context, item.cover, holder.getView(R.id.item_textbook_cover))
        holder.setText(R.id.item_textbook_name, item.name ?: "")
    }
}
