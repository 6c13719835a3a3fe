/*
 * Renders the material catalog tree through three row providers, choosing one per row from that
 * node's own item type; each row must hold a MaterialCatalog.
 */
package com.quavonex.course.ui.detail.material

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class MaterialCatalogAdapter : BaseNodeAdapter() {

    init {
        addItemProvider(RootChapterProvider())
        addItemProvider(ChapterProvider())
        addItemProvider(SectionProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val data = data[position] as MaterialCatalog
        return data.getItemType()
    }
}
