/*
 * Binds each ItemBean to one item_teacher_group_student row, putting its name and phone into the
 * two text views; GroupStudentListActivity fills the rows through setList.
 */
package com.quavonex.teacher.ui.group.student

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.ItemBean

class Adapter : BaseQuickAdapter<ItemBean, BaseViewHolder>(R.layout.item_teacher_group_student) {
    override fun convert(holder: BaseViewHolder, item: ItemBean) {
        holder.setText(R.id.item_student_name, item.name)
            .setText(R.id.item_student_mobile, item.phone)
    }
}
