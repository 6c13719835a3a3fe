/*
 * Binds a nested chapter row of type 2, indenting its expand icon and styling its title by the
 * node's level.
 */
package com.quavonex.teacher.ui.homework.create

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.PracticeCatalog

class PracticeChapterProvider : BaseNodeProvider() {
    override val itemViewType: Int get() {
        return 2
    }

    override val layoutId: Int get() {
        return R.layout.item_create_practice_homework_chapter
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val chapter = item as PracticeCatalog
        // INVISIBLE rather than GONE keeps the line's space, so rows at level 2 or below stay
        // aligned with deeper rows that show it.
        helper.getViewOrNull<View>(R.id.line)?.visibility =
            if (chapter.level <= 2) View.INVISIBLE else View.VISIBLE
        helper.getViewOrNull<View>(R.id.item_catalog_chapter_icon)?.run {
            isSelected = chapter.isExpanded
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // The indent grows by 20dp per level past 2: level 2 gets 14dp, level 3 gets 34dp and
            // level 4 gets 54dp. Assigning layoutParams back makes the view lay out again.
            lp.marginStart = SizeUtils.dp2px(14f + (chapter.level - 2) * 20)
            layoutParams = lp
        }
        helper.getViewOrNull<TextView>(R.id.item_catalog_chapter_title)?.let {
            it.text = chapter.name
            it.typeface = if (chapter.level == 2) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
