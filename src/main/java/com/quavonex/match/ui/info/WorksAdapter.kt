/*
 * Binds each WorkItem to one row of the rank layout, filling the author, school and title views
 * through the library's chained setText calls on the view holder.
 */
package com.quavonex.match.ui.info

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.match.R
import com.quavonex.match.network.model.WorkItem

class WorksAdapter :
    BaseQuickAdapter<WorkItem, BaseViewHolder>(R.layout.item_match_work_rank) {
    override fun convert(holder: BaseViewHolder, item: WorkItem) {
        holder.setText(R.id.item_author, item.getAuthor())
            .setText(R.id.item_school, item.getSchool())
            .setText(R.id.item_work, item.getTitle())
    }
}
