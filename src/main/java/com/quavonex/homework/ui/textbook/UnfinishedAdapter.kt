/*
 * Binds each unfinished textbook homework item into a row layout, and the LoadMoreModule interface
 * adds load-more support for paged lists.
 */
package com.quavonex.homework.ui.textbook

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.homework.R
import com.quavonex.homework.network.TextbookHomework

internal class UnfinishedAdapter : BaseQuickAdapter<TextbookHomework, BaseViewHolder>(R.layout.item_student_unfinished_homework),LoadMoreModule {
    init {
        // Clicks on item_jump go to whatever child-click listener the owner sets on this adapter.
        addChildClickViewIds(R.id.item_jump)
    }

    /**
     * Publish and end times are hidden when empty, so a bare label prefix never shows on its own.
     */
    override fun convert(holder: BaseViewHolder, item: TextbookHomework) {
        holder.setText(R.id.item_name, item.name)
            .setText(R.id.item_textbook_name, "教材：${item.textbookName}")
            .setText(R.id.item_publish_time, "发布时间：${item.publishTime}")
            .setGone(R.id.item_publish_time, item.publishTime.isEmpty())
            .setText(R.id.item_end_time, "截止时间：${item.endTime}")
            .setGone(R.id.item_end_time, item.endTime.isEmpty())
    }
}
