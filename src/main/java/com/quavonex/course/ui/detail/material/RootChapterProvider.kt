/*
 * Binds top-level MaterialCatalog nodes for a node-tree adapter under view type 0. It sets the
 * title and mirrors the node's expansion state on the icon.
 */
package com.quavonex.course.ui.detail.material

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.course.R

/**
 * 一级目录
 */
class RootChapterProvider : BaseNodeProvider() {
    override val itemViewType: Int get() {
        return 0
    }

    override val layoutId: Int get() {
        return R.layout.item_material_catalog_root_chapter
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast assumes only MaterialCatalog nodes use view type 0; any other node throws
        // ClassCastException.
        val catalog = item as MaterialCatalog
        // The icon's selected flag follows isExpanded, so it must be rebound whenever a node is
        // expanded or collapsed.
        helper.getView<View>(R.id.item_catalog_chapter_icon).isSelected = catalog.isExpanded
        helper.setText(R.id.item_catalog_chapter_title, catalog.name)
    }
}
