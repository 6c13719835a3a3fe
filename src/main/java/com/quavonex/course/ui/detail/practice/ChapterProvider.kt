/*
 * Binds catalog rows of view type 1. Each row shows the chapter title and an expand icon that is
 * selected while the node is expanded. It also shows a connector line, but only for nodes deeper
 * than level 2.
 */
package com.quavonex.course.ui.detail.practice

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.course.R
import com.quavonex.course.network.model.PracticeCatalog

class ChapterProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_practice_catalog_chapter

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // This cast assumes the adapter only routes PracticeCatalog nodes here; any other node
        // type throws.
        val entity = item as PracticeCatalog
        val line = helper.getViewOrNull<View>(R.id.line)
        line?.let {
            // INVISIBLE, not GONE, so the line keeps its space in the layout at every level.
            it.visibility = if (entity.level > 2) View.VISIBLE else View.INVISIBLE
        }
        helper.getViewOrNull<View>(R.id.item_catalog_chapter_icon)?.let {
            it.isSelected = entity.isExpanded
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // indent by 20dp per level below the second
            layoutParams.marginStart = SizeUtils.dp2px(20 * (entity.level - 2) + 15 + 11.5f)
            it.layoutParams = layoutParams
        }

        helper.setText(R.id.item_catalog_chapter_title, entity.name)
    }
}
