/*
 * Binds each StudyRecordItem to one practice-record row. The row shows the date, the total count
 * with a unit suffix, and the correct and incorrect counts. Implementing LoadMoreModule gives the
 * adapter the loadMoreModule that PracticeRecordFragment uses for paging.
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
internal class PracticeRecordAdapter : BaseQuickAdapter<StudyRecordItem, BaseViewHolder>(
    R.layout.item_practice_records
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: StudyRecordItem) {
        // setText returns the holder, so the calls chain. Only the total goes through
        // StringUtil.format; the correct and incorrect counts are shown as bare numbers.
        holder.setText(R.id.item_practice_record_date, item.date)
            .setText(R.id.item_practice_record_count, StringUtil.format("%d题", item.totalCount))
            .setText(R.id.item_practice_record_correct_count, item.correctCount.toString())
            .setText(R.id.item_practice_record_incorrect_count, item.incorrectCount.toString())

    }
}
