/*
 * Binds a section row of type 3 and sets its title. The caller's customConvert then binds the rest
 * of the row; when none is given, the action button is styled from hasHomework.
 */
package com.quavonex.teacher.ui.homework.create

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.PracticeCatalog

/**
 * When customConvert is given, it fully replaces the default action-button binding, so item_action
 * is left exactly as the callback sets it.
 */
class EnglishPracticeSectionProvider(
    private val customConvert: ((BaseViewHolder, PracticeCatalog) -> Unit)? = null
) : BaseNodeProvider() {
    override val itemViewType: Int get() {
        return 3
    }

    override val layoutId: Int get() {
        return R.layout.item_create_practice_homework_section2
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val section = item as PracticeCatalog
        helper.getViewOrNull<TextView>(R.id.item_catalog_section_title)?.let {
            it.text = section.name
        }

        if (customConvert == null) {
            helper.getViewOrNull<TextView>(R.id.item_action)?.let {
                it.isSelected = section.hasHomework
                // The selected state, one of two fixed labels and the text colour all follow
                // hasHomework, so a recycled view is reset on each bind. The theme colour is read
                // through the provider's context.
                it.text = if (section.hasHomework) "取消布置" else "　布置　"
                it.setTextColor(
                    if (section.hasHomework) Color.parseColor("#5C6371") else ContextCompat.getColor(
                        context,
                        R.color.colorTheme
                    )
                )
            }
        } else {
            customConvert.invoke(helper, section)
        }
    }
}
