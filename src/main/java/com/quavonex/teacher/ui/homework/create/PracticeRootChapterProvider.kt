/*
 * Binds a top-level chapter row of type 1, spacing it from the row above and showing its title and
 * expand state.
 */
package com.quavonex.teacher.ui.homework.create

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.PracticeCatalog

class PracticeRootChapterProvider : BaseNodeProvider() {
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.item_create_practice_homework_root_chapter
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {

        // The top margin is 0 for the first row and 8dp otherwise. It is set on every bind because
        // a recycled view keeps the margin from its previous position.
        helper.itemView.layoutParams?.let {
            if (it is RecyclerView.LayoutParams) {
                it.setMargins(
                    0,
                    if (helper.absoluteAdapterPosition == 0) 0 else SizeUtils.dp2px(8f),
                    0,
                    0
                )
                helper.itemView.layoutParams = it
            }
        }

        val chapter = item as PracticeCatalog
        // getView, unlike getViewOrNull, requires the icon to be present in the layout.
        helper.getView<View>(R.id.item_catalog_chapter_icon).isSelected = chapter.isExpanded
        helper.setText(R.id.item_catalog_chapter_title, chapter.name)
    }
}
