/*
 * Binds section rows (view type 2) with a downloaded video's name, duration and size, and shows a
 * checkbox only when mode equals the adapter's manage mode. The adapter changes mode through
 * setMode, and the new value takes effect as rows are bound again.
 */
package com.quavonex.course.ui.download.downloaded

import android.graphics.Color
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.course.R
import com.quavonex.course.network.model.CatalogNode

class SectionProvider(
    var mode: Int
) : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_downloaded_course_section

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as CatalogNode
        val begin = helper.getView<View>(R.id.item_downloaded_course_section_name)
        val params = begin.layoutParams as ViewGroup.MarginLayoutParams
        // The name's start margin is 16dp per level past the first, so level 1 gets 0 and level 3
        // gets 32dp; level 0 keeps the margin the view already had.
        if (item.level > 0) {
            params.marginStart = SizeUtils.dp2px(16f) * (item.level - 1)
        }
        // Writing layoutParams back makes the view lay out again with the changed margin.
        begin.layoutParams = params

        helper.itemView.setBackgroundColor(Color.parseColor(if (item.isSelected) "#F0F0F0" else "#ffffff"))
        // Without media info the name is empty and the size is formatted from 0.
        helper.setVisible(
            R.id.item_downloaded_course_check_box,
            mode == DownloadedCatalogAdapter.MANAGE_MODE
        )
            .setText(R.id.item_downloaded_course_section_name, item.mediaInfo?.name ?: "")
            .setText(R.id.item_downloaded_course_section_duration, StringUtil.format("时长：%s", item.duration))
            .setText(
                R.id.item_downloaded_course_section_size,
                StringUtil.format(
                    "大小：%s",
                    Formatter.formatFileSize(context, item.mediaInfo?.size ?: 0)
                )
            )

        // The checked state is written only while the checkbox is shown.
        if (mode == DownloadedCatalogAdapter.MANAGE_MODE) {
            helper.getView<CheckBox>(R.id.item_downloaded_course_check_box).isChecked = item.isChecked
        }
    }
}
