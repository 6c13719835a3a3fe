/*
 * Binds each WrongCollectionItem to an item_wrong row: its name, its count formatted with %d, and
 * an icon chosen by the constructor's type.
 */
package com.quavonex.main.ui.test.wrong

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.main.R
import com.quavonex.main.network.model.WrongCollectionItem

class WrongCollectionAdapter(
    private val type: Int
) : BaseQuickAdapter<WrongCollectionItem, BaseViewHolder>(R.layout.item_wrong) {

    init {
        // Registers the review and redo views so that their taps reach the owning fragment's
        // child-click listener.
        addChildClickViewIds(R.id.item_review)
        addChildClickViewIds(R.id.item_redo)
    }

    override fun convert(holder: BaseViewHolder, item: WrongCollectionItem) {
        holder.setText(R.id.item_name, item.name)
            .setText(R.id.item_count, StringUtil.format("%d", item.count))
            .setImageResource(
                R.id.icon,
                if (type == 1) R.drawable.ic_combine_records else R.drawable.ic_practice_records
            )
    }
}
