/*
 * Binds a practice section row of type 3. It indents the row and its connector by level, sets the
 * title, and binds the action button by default or through customConvert. It then pads the row
 * based on its neighbours in the adapter's data, spacing sections away from level-1 chapters and
 * the ends of the list.
 */
package com.quavonex.teacher.ui.homework.create

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.PracticeCatalog

class PracticeSectionProvider(
    private val customConvert: ((BaseViewHolder, PracticeCatalog) -> Unit)? = null
) : BaseNodeProvider() {
    override val itemViewType: Int get() {
        return 3
    }

    override val layoutId: Int get() {
        return R.layout.item_create_practice_homework_section
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val section = item as PracticeCatalog
        helper.getViewOrNull<View>(R.id.line)?.visibility =
            if (section.level <= 2) View.INVISIBLE else View.VISIBLE
        helper.getViewOrNull<View>(R.id.bg)?.run {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // Sections above level 2 sit at 33dp; all others sit at 16dp.
            lp.marginStart = SizeUtils.dp2px(if (section.level > 2) 33f else 16f)
            layoutParams = lp
        }

        helper.getViewOrNull<TextView>(R.id.item_catalog_section_title)?.let {
            it.text = section.name
        }

        // Without customConvert, the button's selected state, label and colour follow hasHomework
        // on every bind.
        if (customConvert == null) {
            helper.getViewOrNull<TextView>(R.id.item_action)?.let {
                it.isSelected = section.hasHomework
                it.text = if (section.hasHomework) "取消布置" else "　布置　"
                it.setTextColor(
                    if (section.hasHomework) Color.parseColor("#5C6371") else ContextCompat.getColor(
                        context,
                        R.color.colorTheme
                    )
                )
            }
        } else {
            customConvert.invoke(helper, section)
        }

        // Extra spacing where a section borders a top-level chapter or the list edges
        var t = 0
        var b = 0
        // Each neighbour is cast to PracticeCatalog. A failed cast, including a null item when no
        // adapter is attached, is caught and logged, and the padding keeps whatever t and b held
        // at that point.
        try {
            t = if (section.isRoot || helper.absoluteAdapterPosition <= 0) {
                0
            } else {
                if ((getAdapter()?.getItem(helper.absoluteAdapterPosition - 1) as PracticeCatalog).level == 1) SizeUtils.dp2px(12f) else 0
            }

            if (null != getAdapter()) {
                // Top padding is 12dp for the first row, or when the previous row is a level-1
                // node of a different level; otherwise the value from the step above stays. For
                // example, a level-3 section at position 5 that follows a level-1 chapter gets
                // 12dp.
                t = if (helper.absoluteAdapterPosition == 0) {
                    SizeUtils.dp2px(12f)
                } else {
                    if ((getAdapter()?.getItem(helper.absoluteAdapterPosition - 1) as PracticeCatalog).level != section.level && (getAdapter()?.getItem(
                            helper.absoluteAdapterPosition - 1
                        ) as PracticeCatalog).level == 1
                    ) SizeUtils.dp2px(12f) else t
                }

                // Bottom padding mirrors this: 16dp for the last row or before a level-1 node of a
                // different level, otherwise 0.
                b = if (helper.absoluteAdapterPosition == getAdapter()!!.data.size - 1) {
                    SizeUtils.dp2px(16f)
                } else {
                    if ((getAdapter()?.getItem(helper.absoluteAdapterPosition + 1) as PracticeCatalog).level != section.level && (getAdapter()?.getItem(
                            helper.absoluteAdapterPosition + 1
                        ) as PracticeCatalog).level == 1
                    ) SizeUtils.dp2px(16f) else 0
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Padding is applied on every bind, so a recycled row never keeps spacing from its old
        // position.
        helper.itemView.setPadding(0, t, 0, b)
    }
}
