/*
 * Binds a wrong-answer section row (view type 2), showing a level-based indent, the title and the
 * wrong-answer count. Optional views are looked up with getViewOrNull and skipped when missing.
 */
package com.quavonex.course.ui.detail.wrong

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.course.R
import com.quavonex.course.network.model.PracticeCatalog

class SectionProvider : BaseNodeProvider() {
    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.item_wrong_catalog_section

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val catalog = item as PracticeCatalog
        // Levels 2 and below lose the divider line entirely (GONE).
        helper.setGone(R.id.line, catalog.level <= 2)

        val space = helper.getViewOrNull<View>(R.id.space)
        if (space != null) {
            val params = space.layoutParams
            // Level 2 or lower gets 8dp. Level 3 and up gets 5dp plus 14dp per extra level, so
            // level 4 gives 19dp.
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

        val count = helper.getViewOrNull<TextView>(R.id.item_catalog_section_wrong_count)
        if(count!=null){
            // incorrectCount fills the %d slot of the label.
            count.text = StringUtil.format("错题数：%d",catalog.incorrectCount)
        }
    }
}
