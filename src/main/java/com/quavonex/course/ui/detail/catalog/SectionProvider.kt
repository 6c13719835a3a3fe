/*
 * Binds a section row in the course catalog. It indents the row by level, sets the icon and title,
 * adds tags for free and last-studied sections, shows the study state, and fills the download area
 * last. The download step is inherited from BaseSectionProvider. Its exceptions are printed rather
 * than thrown, so a failure there leaves the rest of the row bound.
 */
package com.quavonex.course.ui.detail.catalog

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.core.util.getDp
import com.core.util.getSp
import com.quavonex.course.R
import com.view.text.addTag
import com.view.text.config.TagConfig
import com.view.text.config.Type

class SectionProvider : BaseSectionProvider() {

    init {
        // Registering the download layout sends taps on it to the adapter's child-click listener.
        addChildClickViewIds(R.id.item_catalog_section_download_layout)
    }

    override val itemViewType: Int get() {
        return 3
    }

    override val layoutId: Int get() {
        return R.layout.item_catalog_section
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val courseCatalog = item as CourseCatalog
        // The connector line is gone at levels 1 and 2 and shown at level 3 and deeper.
        helper.setGone(R.id.line, courseCatalog.level <= 2)

        helper.getViewOrNull<ImageView>(R.id.item_catalog_section_icon)
            ?.setImageResource(courseCatalog.icon)

        helper.getViewOrNull<View>(R.id.space)?.let { space ->
            val it = space.layoutParams
            // Indent width is 18dp up to level 2. From level 3 it is 13dp plus 26dp for each level
            // beyond 3, so level 3 gives 13dp and level 5 gives 13 + 2 × 26 = 65dp.
            if (courseCatalog.level <= 2) {
                it.width = SizeUtils.dp2px(18f)
            }
            if (courseCatalog.level >= 3) {
                it.width = SizeUtils.dp2px(13 + (courseCatalog.level - 3) * 26f)
            }
            space.layoutParams = it
        }
        val textView = helper.getView<TextView>(R.id.item_catalog_section_title)
        textView.isSelected = courseCatalog.isSelected
        textView.text = courseCatalog.title
        // Each tag uses the title's length as its position, which places it after the title text.
        // When both flags are set, the free tag is added first.
        if (courseCatalog.isFree) {
            textView.addTag(TagConfig(Type.TEXT).apply {
                text = "限免"
                this.textSize = getSp(12).toFloat()
                this.leftPadding = getDp(4)
                this.rightPadding = getDp(4)
                this.topPadding = getDp(0)
                this.bottomPadding = getDp(1)
                this.radius = getDp(2).toFloat()
                this.marginLeft = getDp(6)
                backgroundColor = Color.parseColor("#37C861")
                this.position = courseCatalog.title.length
            })
        }
        if (courseCatalog.isLastStudy) {
            textView.addTag(TagConfig(Type.TEXT).apply {
                text = "上次学到"
                this.marginLeft = getDp(6)
                this.leftPadding = getDp(3)
                this.rightPadding = getDp(3)
                this.topPadding = getDp(1)
                this.bottomPadding = getDp(2)
                textColor = Color.parseColor("#00D090")
                this.textSize = getSp(10).toFloat()
                this.radius = getDp(4).toFloat()
                backgroundColor = Color.parseColor("#EDFFF7")
                this.position = courseCatalog.title.length
            })
        }
        // The study-state view may be missing from the layout, so it is bound only where present.
        helper.getViewOrNull<TextView>(R.id.item_catalog_section_study_state)?.let {
            it.text = courseCatalog.studyState
            it.setTextColor(courseCatalog.studyStateColor)
        }

        try {
            convertDownloadLayout(helper, courseCatalog)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
