/*
 * Binds one section row of the practice catalog tree in a node-based adapter. convert sets the
 * title and the finished mark, then applies either level-based divider and indent styling or the
 * supplied customConvert. It then sets the row's top and bottom padding by comparing its level
 * with the adapter rows just before and after it. Padding is recomputed on every bind from adapter
 * positions.
 */
package com.quavonex.teacher.ui.homework.check

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.PracticeCatalog

/**
 * A supplied customConvert replaces only the divider and indent styling; the title, finished mark
 * and padding are still set here.
 */
class CheckPracticeSectionProvider(private val customConvert: ((viewHolder: BaseViewHolder, item: PracticeCatalog) -> Unit)? = null) : BaseNodeProvider() {

    override val layoutId: Int
        get() = R.layout.item_review_student_practice_homework_section

    override val itemViewType: Int
        get() = 0x003

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Every node given to this provider must be a PracticeCatalog, or the cast throws.
        val catalog = item as PracticeCatalog

        helper.getViewOrNull<TextView>(R.id.item_catalog_section_title)?.let { it.text = catalog.name }
        helper.setVisible(R.id.item_finished, catalog.finishedTypeList.contains(7))

        if (customConvert == null) {
            // INVISIBLE keeps the divider's space for levels 1 and 2; deeper rows show it.
            helper.getViewOrNull<View>(R.id.line)?.let { it.visibility = if (catalog.level <= 2) View.INVISIBLE else View.VISIBLE }
            helper.getViewOrNull<View>(R.id.bg)?.let { view ->
                val params =
                    view.layoutParams as ConstraintLayout.LayoutParams
                // Rows deeper than level 2 are indented 33dp, others 16dp.
                params.marginStart = SizeUtils.dp2px(if (catalog.level > 2) 33F else 16F)
                view.layoutParams = params
            }
        } else {
            customConvert.invoke(helper, catalog)
        }

        // Both start at 0 on every bind, so a recycled holder does not keep padding from an
        // earlier row.
        var topPx = 0
        var bottomPx = 0
        try {
            if (!catalog.isRoot && helper.absoluteAdapterPosition > 0) {
                val last = getAdapter()?.getItem(helper.absoluteAdapterPosition - 1) as PracticeCatalog
                // Example: a level 2 row after a level 1 row gets 12dp on top.
                if (last.level == 1) {
                    topPx = SizeUtils.dp2px(12F)
                }
            }

            getAdapter()?.apply {
                if (helper.absoluteAdapterPosition == 0) {
                    topPx = SizeUtils.dp2px(12F)
                } else {
                    val last = getAdapter()?.getItem(helper.absoluteAdapterPosition - 1) as PracticeCatalog
                    if (last.level != catalog.level) {
                        if (last.level == 1) {
                            topPx = SizeUtils.dp2px(12F)
                        }
                    }
                }

                // The last row gets 16dp at the bottom, as does a row whose next row is level 1 at
                // a different level, such as level 3 before level 1.
                if (helper.absoluteAdapterPosition == data.size - 1) {
                    bottomPx = SizeUtils.dp2px(16F)
                } else {
                    val next = getItem(helper.absoluteAdapterPosition + 1) as PracticeCatalog
                    if (next.level != catalog.level) {
                        if (next.level == 1) {
                            bottomPx = SizeUtils.dp2px(16F)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        helper.itemView.setPadding(0, topPx, 0, bottomPx)
    }
}
