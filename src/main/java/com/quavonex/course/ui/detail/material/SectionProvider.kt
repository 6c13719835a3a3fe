/*
 * Binds MaterialCatalog nodes of view type 2 and styles each one by its level. Level 1 gets outer
 * margins, the background, bold text and 16dp vertical padding. Deeper levels get zero margins,
 * 10dp padding and an icon indent that grows with depth. From level 3 down, a line view is also
 * shown. Every branch sets both states because holders are recycled between levels.
 */
package com.quavonex.course.ui.detail.material

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.course.R

/**
 * 二级目录
 */
class SectionProvider : BaseNodeProvider() {
    override val itemViewType: Int get() {
        return 2
    }

    override val layoutId: Int get() {
        return R.layout.item_material_catalog_section
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val catalog = item as MaterialCatalog
        val itemView = helper.itemView
        val layoutParams = itemView.layoutParams
        // Margins are changed only when the params are RecyclerView.LayoutParams; other types are
        // left as they are.
        if (layoutParams is RecyclerView.LayoutParams) {
            if (catalog.level == 1) {
                layoutParams.setMargins(0, SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(4f))
            } else {
                // Resetting to zero clears level-1 margins left over from a recycled holder.
                layoutParams.setMargins(0, 0, 0, 0)
            }
            itemView.layoutParams = layoutParams
        }
        helper.setVisible(R.id.bg, catalog.level == 1)
        helper.getViewOrNull<View>(R.id.line)?.let {
            // INVISIBLE rather than GONE keeps the line's space at levels 1 and 2.
            it.visibility = if (catalog.level > 2) View.VISIBLE else View.INVISIBLE
        }
        helper.getViewOrNull<ImageView>(R.id.item_catalog_section_icon)?.let {
            it.setImageResource(catalog.icon)
            val layoutParams1 = it.layoutParams
            // This cast throws if the icon's parent is not a ConstraintLayout.
            layoutParams1 as ConstraintLayout.LayoutParams
            // Levels up to 2 indent 20dp; deeper levels add 24dp per level, e.g. level 3 gives
            // 44dp and level 4 gives 68dp.
            layoutParams1.marginStart = SizeUtils.dp2px((if (catalog.level > 2) 20f + 24f * (catalog.level - 2) else 20f))
            it.layoutParams = layoutParams1
        }
        helper.getViewOrNull<TextView>(R.id.item_catalog_section_title)?.let {
            it.isSelected = catalog.isSelected
            it.text = catalog.name
            it.typeface = if (catalog.level == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            val padding = SizeUtils.dp2px(if (catalog.level == 1) 16f else 10f)
            it.setPadding(0, padding, 0, padding)
        }
    }
}
