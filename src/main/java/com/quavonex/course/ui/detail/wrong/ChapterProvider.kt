/*
 * Binds a non-root chapter row (view type 1) of the wrong-answer catalog. It indents the icon by
 * level and uses the icon's selected state to show whether the chapter is expanded.
 */
package com.quavonex.course.ui.detail.wrong

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.course.R
import com.quavonex.course.network.model.PracticeCatalog

class ChapterProvider : BaseNodeProvider() {
    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.item_practice_catalog_chapter

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val catalog = item as PracticeCatalog

        val line = helper.getViewOrNull<View>(R.id.line)
        if(line!=null){
            // INVISIBLE keeps the line's space for rows at level 2 or lower, unlike the section
            // row, which removes the line entirely.
            line.visibility = if (catalog.level <= 2) View.INVISIBLE else View.VISIBLE
        }

        val icon = helper.getViewOrNull<View>(R.id.item_catalog_chapter_icon)
        if(icon!=null){
            icon.isSelected = catalog.isExpanded
            // The cast requires the icon's parent to be a ConstraintLayout. Margin example: level
            // 2 gives 26.5dp and level 4 gives 66.5dp.
            val params =
                icon.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = SizeUtils.dp2px(26.5f + (catalog.level - 2) * 20)
            icon.layoutParams = params
        }

        helper.setText(R.id.item_catalog_chapter_title, catalog.name)
    }
}
