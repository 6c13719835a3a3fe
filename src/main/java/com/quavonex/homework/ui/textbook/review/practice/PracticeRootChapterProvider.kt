/*
 * Binds a top-level chapter row in the practice catalog list, registered as view type 1, setting
 * its top margin, an expand-state icon and the chapter title.
 */
package com.quavonex.homework.ui.textbook.review.practice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.homework.R
import com.quavonex.homework.network.PracticeCatalog

class PracticeRootChapterProvider : BaseNodeProvider() {
    override val itemViewType: Int get() = 1
    override val layoutId: Int get() = R.layout.item_review_practice_homework_root_chapter
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        (helper.itemView.layoutParams as? RecyclerView.LayoutParams)?.let {
            // Gives 8dp between chapters but 0 for the row at adapter position 0, so the list
            // starts flush.
            val maginTop = SizeUtils.dp2px(8f).run {
                when (helper.absoluteAdapterPosition) {
                    0 -> 0
                    else -> this
                }
            }
            it.setMargins(0, maginTop, 0, 0)
            // Reassigning the params makes the recycled view apply the new margin.
            helper.itemView.layoutParams = it
        }
        val textView = helper.getView<View>(R.id.item_catalog_chapter_icon)
        val entity = item as PracticeCatalog
        // The icon's selected state mirrors whether the chapter is expanded, so a selector
        // drawable can switch with it.
        textView.isSelected = entity.isExpanded
        helper.setText(R.id.item_catalog_chapter_title, entity.name)
    }
}
