/*
 * Binds top-level BookCatalog nodes in UnitAdapter's tree, showing the title and setting the
 * icon's selected state from isExpanded so that it follows expand and collapse.
 */
package com.quavonex.teacher.ui.exam.filter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.BookCatalog

class RootChapterProvider : BaseNodeProvider() {

    override val layoutId: Int = R.layout.item_book_root_chapter
    /**
     * UnitAdapter sends a node here when its getItemType returns 0.
     */
    override val itemViewType: Int = 0

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Any node that is not a BookCatalog makes this cast throw.
        item as BookCatalog
        helper.getView<View>(R.id.item_book_chapter_icon).isSelected = item.isExpanded
        helper.setText(R.id.item_book_chapter_title, item.name)
    }
}
