/*
 * Shows the catalog tree as an expandable list with one provider per row layout. Each row's
 * provider comes from the node's own itemType, so every row must be a CourseCatalog.
 */
package com.quavonex.course.ui.detail.catalog

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

//课程目录
class CourseCatalogAdapter :
        BaseNodeAdapter() {

    init {
        addItemProvider(RootChapterProvider())
        addItemProvider(ChapterProvider())
        addItemProvider(ChildChapterProvider())
        addItemProvider(SectionProvider())
        addItemProvider(EnglishSectionProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val item = data[position] as CourseCatalog
        return item.itemType
    }
}
