/*
 * Binds a top-level chapter row (view type 0) of the wrong-answer catalog. The icon's selected
 * state follows isExpanded, which findChild sets to false on roots with children, and the title
 * shows the name.
 */
package com.quavonex.course.ui.detail.wrong

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.course.R
import com.quavonex.course.network.model.PracticeCatalog

class RootChapterProvider : BaseNodeProvider() {
    override val itemViewType: Int = 0

    override val layoutId: Int = R.layout.item_catalog_root_chapter

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val catalog = item as PracticeCatalog
        helper.getView<View>(R.id.item_catalog_chapter_icon).isSelected = catalog.isExpanded
        helper.setText(R.id.item_catalog_chapter_title, catalog.name)
    }
}
