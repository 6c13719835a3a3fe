/*
 * Tree adapter for the downloaded catalog that registers the chapter and section providers and
 * picks each row's provider from CatalogNode.itemType, which must be 1 or 2 to match them. setMode
 * switches section rows into manage mode, which is 1; rows start in mode 0.
 */
package com.quavonex.course.ui.download.downloaded

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavonex.course.network.model.CatalogNode

class DownloadedCatalogAdapter : BaseNodeAdapter() {

    companion object {
        @JvmField
        var MANAGE_MODE = 1
    }

    private val sectionProvider = SectionProvider(0)

    init {
        addItemProvider(ChapterProvider())
        addItemProvider(sectionProvider)
    }

    fun setMode(mode: Int) {
        sectionProvider.mode = mode
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return (data[position] as CatalogNode).itemType
    }

}
