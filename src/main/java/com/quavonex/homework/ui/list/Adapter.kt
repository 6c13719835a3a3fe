/*
 * Binds each HomeworkItem's name into an item_homework_record row and registers item_button as a
 * child-click view, so the list can react to button taps on each row.
 */
package com.quavonex.homework.ui.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.homework.R
import com.quavonex.homework.network.HomeworkItem

class Adapter : BaseQuickAdapter<HomeworkItem, BaseViewHolder>(R.layout.item_homework_record) {

    init {
        addChildClickViewIds(R.id.item_button)
    }

    override fun convert(holder: BaseViewHolder, item: HomeworkItem) {
        holder.setText(R.id.item_name, item.name)
    }

}
