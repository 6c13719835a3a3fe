/*
 * Binds homework items into rows with name and textbook, and shows either a publish view or a
 * checker view in each row depending on one shared manage flag.
 */
package com.quavonex.teacher.ui.homework.list

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.HomeworkItem

internal class Adapter : BaseQuickAdapter<HomeworkItem, BaseViewHolder>(R.layout.item_homework_records) {

    private var isManage = false

    init {
        // Registering these ids routes taps on the publish and checker views to the adapter's
        // child click listener.
        addChildClickViewIds(R.id.item_publish)
        addChildClickViewIds(R.id.item_checker)
    }

    fun setManage(isManage: Boolean) {
        this.isManage = isManage
        // Rebinds every row so all rows swap publish and checker visibility together.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: HomeworkItem) {
        holder.setText(R.id.item_name, item.name)
            .setText(R.id.item_textbook_name, "教材：${item.textbookName}")
            .setVisible(R.id.item_publish, !isManage)
            .setVisible(R.id.item_checker, isManage)
        // Reapplied on each bind because rows are recycled, so the checker's selected look always
        // mirrors item.isSelected.
        holder.getViewOrNull<View>(R.id.item_checker)?.isSelected = item.isSelected
    }
}
