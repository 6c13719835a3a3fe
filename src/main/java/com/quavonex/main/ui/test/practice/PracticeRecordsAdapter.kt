/*
 * Binds each practice record to an item_practice row and registers its review view for child
 * clicks, which the activity handles.
 */
package com.quavonex.main.ui.test.practice

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.main.R
import com.quavonex.main.network.model.PracticeRecordsItem

class PracticeRecordsAdapter : BaseQuickAdapter<PracticeRecordsItem, BaseViewHolder>(R.layout.item_practice) {

    init {
        addChildClickViewIds(R.id.item_practice_review)
    }

    override fun convert(holder: BaseViewHolder, item: PracticeRecordsItem) {
        holder.setText(R.id.item_practice_name, item.name)
            .setText(R.id.item_practice_count, StringUtil.format("%d/%d", item.correctCount, item.totalCount))
    }
}
