/*
 * Renders each subject as a cover image in a cell sized so that three cells fit across the screen.
 */
package com.quavonex.teacher.ui.exam

import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.SubjectItem

class SubjectAdapter : BaseQuickAdapter<SubjectItem, BaseViewHolder>(R.layout.item_teacher_exam_subject) {
    override fun convert(holder: BaseViewHolder, item: SubjectItem) {
        // Sizing is skipped if the item view has no layout params yet.
        holder.itemView.layoutParams?.apply {
            // Example: on a 1080px screen at density 3, 24dp and 18dp are 72px and 54px, so each
            // cell is (1080-72-54)/3 = 318px wide; integer division drops any remainder.
            width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f) - SizeUtils.dp2px(18f)) / 3
            holder.itemView.layoutParams = this
        }
        GlideManager.showTextbookCover(context, item.icon, holder.getView<ImageView>(R.id.item_subject_cover))
    }
}
