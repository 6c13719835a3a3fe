package com.quavonex.course.ui.detail.catalog

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.core.util.getDp
import com.core.util.getSp
import com.quavonex.course.R
import com.view.text.addTag
import com.view.text.config.TagConfig
import com.view.text.config.Type

/**
 * Binds catalog section rows of view type 4 in a node-based RecyclerView adapter. For each
 * CourseCatalog node, convert sets the divider line, the icon, the title with optional tags, and
 * the study-state text. Every view except the line is looked up with getViewOrNull, so a layout
 * lacking one of those views just skips that part.
 */
class EnglishSectionProvider : BaseNodeProvider() {

    override val itemViewType: Int get() {
        return 4
    }

    override val layoutId: Int get() {
        return R.layout.item_catalog_english_section
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws if a node of another class is bound here, so the adapter must register
        // this provider only for CourseCatalog nodes.
        val netNode = item as CourseCatalog
        // The divider is hidden for nodes at level 2 or shallower and shown only for deeper ones.
        helper.setGone(R.id.line, netNode.level <= 2)
        helper.getViewOrNull<ImageView>(R.id.item_catalog_section_icon)?.apply {
            setImageResource(if (netNode.isReading) R.drawable.ic_catalog_section_reading else R.drawable.ic_catalog_section_words)
        }


        helper.getViewOrNull<TextView>(R.id.item_catalog_section_title)?.apply {
            // English nodes never show the selected state, even while they are selected.
            isSelected = netNode.isSelected && !netNode.isEnglish
            text = netNode.title
            // The free tag and the last-study tag are checked separately, so a node can show both.
            if (netNode.isFree) {
                val config = TagConfig(Type.TEXT).apply {
                    text = "限免"
                    setTextSize(getSp(12).toFloat())
                    setLeftPadding(getDp(4))
                    setRightPadding(getDp(4))
                    setTopPadding(getDp(0))
                    setBottomPadding(getDp(1))
                    setRadius(getDp(2).toFloat())
                    setMarginLeft(getDp(6))
                    backgroundColor = Color.parseColor("#37C861")
                    // The position is the title's length, the index just past its last character.
                    position = netNode.title.length
                }
                addTag(config)
            }
            if (netNode.isLastStudy) {
                val config = TagConfig(Type.TEXT).apply {
                    text = "上次学到"
                    setMarginLeft(getDp(6))
                    setLeftPadding(getDp(3))
                    setRightPadding(getDp(3))
                    setTopPadding(getDp(1))
                    setBottomPadding(getDp(2))
                    textColor = Color.parseColor("#00D090")
                    setTextSize(getSp(10).toFloat())
                    setRadius(getDp(4).toFloat())
                    backgroundColor = Color.parseColor("#EDFFF7")
                    position = netNode.title.length
                }
                addTag(config)
            }
        }
        helper.getViewOrNull<TextView>(R.id.item_catalog_section_study_state)?.apply {
            text = netNode.studyState
            setTextColor(netNode.studyStateColor)
        }
    }
}
