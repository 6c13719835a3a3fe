package com.quavonex.main.ui.mine.myclass

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.UserClass

/**
 * One row per class the user has joined (item_my_class); rows are supplied by setList from
 * MyClassActivity.
 */
class MyClassAdapter : BaseQuickAdapter<UserClass, BaseViewHolder>(R.layout.item_my_class) {

    override fun convert(holder: BaseViewHolder, item: UserClass) {
        // Only the class name is bound; no other UserClass field is shown in the row.
        holder.setText(R.id.item_class_name, item.name)
    }
}
