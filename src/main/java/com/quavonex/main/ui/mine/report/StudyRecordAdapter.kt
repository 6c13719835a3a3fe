/*
 * Binds each StudyRecordItem to a study-record row showing its date and study duration.
 * LoadMoreModule gives it a loadMoreModule for paging.
 */
package com.quavonex.main.ui.mine.report

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.main.R
import com.quavonex.main.network.model.StudyRecordItem

@SuppressLint("SetTextI18n")
internal class StudyRecordAdapter : BaseQuickAdapter<StudyRecordItem, BaseViewHolder>(
    R.layout.item_study_record
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: StudyRecordItem) {
        holder.setText(R.id.item_study_record_date, item.date)
        // studyDuration is formatted with %d, so it must be an integer type. It is shown with a
        // unit suffix.
        holder.setText(R.id.item_study_record_duration, StringUtil.format("%d分钟", item.studyDuration))
    }
}
