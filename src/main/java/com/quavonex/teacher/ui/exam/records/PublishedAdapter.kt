/*
 * Binds each exam record to a published-exam row showing its name, publish time and end time. It
 * registers the edit button so taps on it reach the item-child click listener.
 */
package com.quavonex.teacher.ui.exam.records

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.ExamRecordsItem

internal class PublishedAdapter :
    BaseQuickAdapter<ExamRecordsItem, BaseViewHolder>(R.layout.item_teacher_published_exam) {

    init {
        addChildClickViewIds(R.id.item_edit)
    }

    override fun convert(holder: BaseViewHolder, item: ExamRecordsItem) {
        // A time row is hidden when its source field is empty, and the end-time row is also hidden
        // when endTime is null.
        holder.setText(R.id.item_name, item.name)
            .setText(R.id.item_publish_time, "发布时间：${item.publishTime}")
            .setGone(R.id.item_publish_time, item.publishTime.isEmpty())
            .setText(R.id.item_end_time, "截止时间：${item.time}")
            .setGone(
                R.id.item_end_time,
                item.endTime?.isEmpty() ?: true
            )
    }
}
