/*
 * Binds each HomeworkItem to one row of the published-homework list, filling the name, textbook,
 * publish-time and end-time text views.
 */
package com.quavonex.teacher.ui.homework.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.HomeworkItem

class PublishedAdapter :
    BaseQuickAdapter<HomeworkItem, BaseViewHolder>(R.layout.item_published_homework) {

    init {
        // Registering item_edit here is what lets the fragment's child-click listener receive taps
        // on that view.
        addChildClickViewIds(R.id.item_edit)
    }

    override fun convert(holder: BaseViewHolder, item: HomeworkItem) {
        holder.setText(R.id.item_name, item.name)
            .setText(R.id.item_textbook_name, "教材：${item.textbookName}")
            .setText(R.id.item_publish_time, "发布时间：${item.publishTime}")
            .setGone(R.id.item_publish_time, item.publishTime.isEmpty())
            .setText(R.id.item_end_time, "截止时间：${item.endTime}")
            .setGone(R.id.item_end_time, item.endTime.isEmpty())
    }
}
