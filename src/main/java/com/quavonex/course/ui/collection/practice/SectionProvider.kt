/*
 * Renders catalog nodes of view type 2 as section rows in a node-based adapter, showing the review
 * marker, hiding the practice views, and reflecting the node's name and selection state.
 */
package com.quavonex.course.ui.collection.practice

import android.widget.TextView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.course.R
import com.quavonex.course.network.model.PracticeCatalog

class SectionProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.item_practice_catalog_section

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as PracticeCatalog
        // The divider line is hidden for levels 1 and 2 and shown from level 3 down.
        helper.setGone(R.id.line, entity.level <= 2)
            .setGone(R.id.item_catalog_section_review, false)
            .setGone(R.id.item_catalog_section_practice, true)
            .setGone(R.id.item_catalog_section_practice_state, true)


        // getViewOrNull lets a layout without the title view bind without failing.
        val tvTitle = helper.getViewOrNull<TextView>(R.id.item_catalog_section_title)
        if (tvTitle != null) {
            // isSelected lets the title's selector-based styling mark the chosen section.
            tvTitle.isSelected = entity.isSelected
            tvTitle.text = entity.name
        }
    }
}
