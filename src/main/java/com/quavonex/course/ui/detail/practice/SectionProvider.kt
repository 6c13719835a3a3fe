/*
 * Binds a practice section row (view type 2). The row is indented by its tree level and shows the
 * title, the practice label, the study state and a review marker. Optional views are fetched with
 * getViewOrNull and skipped when absent.
 */
package com.quavonex.course.ui.detail.practice

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.course.R
import com.quavonex.course.network.model.PracticeCatalog

class SectionProvider : BaseNodeProvider() {
    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.item_practice_catalog_section

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val catalog = item as PracticeCatalog
        // The divider line is removed for levels 2 and below. The review view shows only when
        // hasPracticeRecord is true, and null counts as false.
        helper.setGone(R.id.line, catalog.level <= 2)
        helper.setGone(R.id.item_catalog_section_review, !(catalog.hasPracticeRecord ?: false))

        val space = helper.getViewOrNull<View>(R.id.space)
        if (space != null) {
            val params = space.layoutParams
            // Width rule: level 2 or lower gets 8dp. From level 3 up it is 5dp plus 14dp per extra
            // level, so level 3 gives 5dp and level 5 gives 33dp.
            if (catalog.level <= 2) {
                params.width = SizeUtils.dp2px(8f)
            }
            if (catalog.level >= 3) {
                params.width = SizeUtils.dp2px(5 + (catalog.level - 3) * 14f)
            }
            space.layoutParams = params
        }

        val title = helper.getViewOrNull<TextView>(R.id.item_catalog_section_title)
        if(title!=null){
            title.isSelected = catalog.isSelected
            title.text = catalog.name
        }

        val practice = helper.getViewOrNull<TextView>(R.id.item_catalog_section_practice)
        if(practice!=null){
            // The label is chosen by hasPracticeRecord, and null counts as no record.
            practice.text = if (catalog.hasPracticeRecord ?: false)"重做" else "做题"
        }

        val state = helper.getViewOrNull<TextView>(R.id.item_catalog_section_practice_state)
        if(state!=null){
            state.text = catalog.studyState
            // Both the text and its colour come from the catalog entry.
            state.setTextColor(catalog.getStudyStateColor())
        }
    }
}
