/*
 * Binds each TestSubjectTextbook to an item_textbook_home row: GlideManager loads its cover into
 * the cover view, and its name goes into the name view.
 */
package com.quavonex.main.ui.test.exercise.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.TestSubjectTextbook

// 教材列表适配器
internal class Adapter : BaseQuickAdapter<TestSubjectTextbook, BaseViewHolder>(R.layout.item_textbook_home) {
    override fun convert(holder: BaseViewHolder, item: TestSubjectTextbook) {
        GlideManager.showTextbookCover(context, item.coverPath, holder.getView(R.id.item_textbook_cover))
        // A null name is turned into an empty string before it reaches setText.
        holder.setText(R.id.item_textbook_name, item.name ?: "")
    }
}
