/*
 * Binds a chapter row in the material catalog tree as view type 1, using MaterialCatalog's level
 * for indentation and its expanded flag for the icon.
 */
package com.quavonex.course.ui.detail.material

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.course.R

class ChapterProvider : BaseNodeProvider() {

    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.item_material_catalog_chapter
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val materialCatalog = item as MaterialCatalog

        // At levels up to 2 the line is INVISIBLE rather than GONE, so it still takes its space in
        // the layout.
        helper.getViewOrNull<View>(R.id.line)?.visibility =
            if (materialCatalog.level <= 2) View.INVISIBLE else View.VISIBLE

        helper.getViewOrNull<View>(R.id.item_catalog_chapter_icon)?.also {
            it.isSelected = materialCatalog.isExpanded
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // The icon's start margin is 22dp at level 2 and grows 24dp per level, so level 4 gets
            // 22 + 2 × 24 = 70dp.
            layoutParams.marginStart = SizeUtils.dp2px(22f + (materialCatalog.level - 2) * 24)
            it.layoutParams = layoutParams
        }
        helper.setText(R.id.item_catalog_chapter_title, materialCatalog.name)
    }

}
