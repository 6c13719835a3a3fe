/*
 * Binds a section row of the practice catalog, registered as view type 3. Its indent, connector
 * line and padding depend on its own level and on the levels of its neighbours. A finished mark
 * replaces the action view when type 7 is in the row's finished types. Padding comes from the
 * adjacent adapter items, so runs of rows bordering a level-1 row get extra space at their edges.
 */
package com.quavonex.homework.ui.textbook.review.practice

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.homework.R
import com.quavonex.homework.network.PracticeCatalog

class PracticeSectionProvider : BaseNodeProvider() {
    override val itemViewType: Int get() = 3
    override val layoutId: Int get() = R.layout.item_review_practice_homework_section
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as PracticeCatalog
        helper.getViewOrNull<View>(R.id.line)?.run {
            // Level 1 and 2 rows hide the line but keep its space, while deeper rows show it.
            visibility = if (entity.level <= 2) View.INVISIBLE else View.VISIBLE
        }
        helper.getViewOrNull<View>(R.id.bg)?.run {
            // Indents the background 33dp for level 3 and above, 16dp otherwise.
            val mStartMargin = SizeUtils.dp2px(if (entity.level > 2) 33f else 16f)
            val param = layoutParams as ConstraintLayout.LayoutParams
            param.marginStart = mStartMargin
            layoutParams = param
        }
        helper.getViewOrNull<TextView>(R.id.item_catalog_section_title)
            ?.setText(entity.name)
        // Exactly one of the action and finished views is visible.
        helper.setVisible(R.id.item_action, !entity.finishedTypeList.contains(7))
            .setVisible(R.id.item_finished, entity.finishedTypeList.contains(7))
        var paddingTop = 0
        var paddingBottom = 0
        try {
            // In the first pass, a non-root row below the top gets 12dp above it when the row
            // before it is level 1.
            if (entity.isRoot || helper.absoluteAdapterPosition <= 0) {

            } else {
                val node = getAdapter()?.getItem(helper.absoluteAdapterPosition - 1)
                paddingTop = ((node as PracticeCatalog).level == 1).run {
                    when {
                        this -> SizeUtils.dp2px(12f)
                        else -> 0
                    }
                }
            }
            getAdapter()?.let {
                // The second pass sets top padding to 12dp at position 0, or when the previous row
                // is level 1 and differs in level from this row, and otherwise keeps the first
                // pass. For levels [1,2,2,1], the row at index 1 gets 12dp.
                paddingTop = when {
                    helper.absoluteAdapterPosition == 0 -> SizeUtils.dp2px(12f)
                    (it.getItem(helper.absoluteAdapterPosition - 1) as PracticeCatalog).level
                            != entity.level && (it.getItem(helper.absoluteAdapterPosition - 1) as PracticeCatalog).level == 1 -> {
                        SizeUtils.dp2px(12f)
                    }
                    else -> paddingTop
                }
                // Bottom padding is 16dp for the last row, or when the next row is level 1 and
                // differs in level from this row. With [1,2,2,1], index 2 gets 16dp.
                paddingBottom = when {
                    helper.absoluteAdapterPosition == it.data.size - 1 -> {
                        SizeUtils.dp2px(16f)
                    }
                    (it.getItem(helper.absoluteAdapterPosition + 1) as PracticeCatalog).level
                            != entity.level && (it.getItem(helper.absoluteAdapterPosition + 1) as PracticeCatalog).level == 1 -> {
                        SizeUtils.dp2px(16f)
                    }
                    else -> 0
                }
            }
        } catch (e: Exception) {
            // A failed cast or lookup is only logged, and padding keeps whatever was assigned
            // before it.
            e.printStackTrace()
        }
        // Padding is always set, so a recycled holder does not carry over its previous row's
        // padding.
        helper.itemView.setPadding(0, paddingTop, 0, paddingBottom)
    }
}
