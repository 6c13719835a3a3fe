/*
 * Fills one row layout per HomeworkItem with its name, publish time, deadline and a button label,
 * and registers the button so its clicks go to the adapter's child-click listener instead of the
 * row click.
 */
package com.quavonex.homework.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.homework.R
import com.quavonex.homework.network.HomeworkItem

internal class Adapter() : BaseQuickAdapter<HomeworkItem, BaseViewHolder>(R.layout.item_homework) {
    /**
     * Set by the owner before rows bind: 1 selects the first button label, and any other value
     * selects the second.
     */
    var type: Int = 1

    init {
        addChildClickViewIds(R.id.item_button)
    }

    override fun convert(holder: BaseViewHolder, item: HomeworkItem) {
        holder
            .setText(R.id.item_name, item.name)
            .setText(
                R.id.item_publish_time,
                "\u53d1\u5e03\u65f6\u95f4\uff1a${item.getPublishTime()}"
            )
            .setGone(R.id.item_publish_time,item.getPublishTime().isEmpty())
            .setText(
                R.id.item_time,
                "\u622a\u6b62\u65f6\u95f4\uff1a${item.getTime()}"
            ).setText(
                R.id.item_button,
                if (type == 1) "\u53bb\u5b8c\u6210" else "\u67e5\u770b"
            )
    }
}
