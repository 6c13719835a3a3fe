/*
 * Binds rows of finished textbook homework with labelled textbook, publish and end times, and adds
 * paging through LoadMoreModule.
 */
package com.quavonex.homework.ui.textbook

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.homework.R
import com.quavonex.homework.network.TextbookHomework

internal class FinishedAdapter : BaseQuickAdapter<TextbookHomework, BaseViewHolder>(R.layout.item_student_finished_homework), LoadMoreModule {

    init {
        // Registers the review button so that taps on it reach the fragment's item-child click
        // listener.
        addChildClickViewIds(R.id.item_review)
    }

    override fun convert(holder: BaseViewHolder, item: TextbookHomework) {
        // Each time label is hidden when its raw value is empty, so a blank field does not leave a
        // bare prefix on screen.
        holder.setText(R.id.item_name, item.name)
            .setText(R.id.item_textbook_name, "教材：${item.textbookName}")
            .setText(R.id.item_publish_time, "发布时间：${item.publishTime}")
            .setGone(R.id.item_publish_time, item.publishTime.isEmpty())
            .setText(R.id.item_end_time, "截止时间：${item.endTime}")
            .setGone(R.id.item_end_time, item.endTime.isEmpty())
    }
}
