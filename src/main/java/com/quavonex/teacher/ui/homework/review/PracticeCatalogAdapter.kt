/*
 * Shows a PracticeCatalog tree through three item providers: a root chapter provider, a chapter
 * provider, and a section provider whose callback marks sections that already have homework.
 * Unlike EnglishPracticeAdapter, each node's itemType is passed through unchanged, so every value
 * in data must match a type one of these providers handles.
 */
package com.quavonex.teacher.ui.homework.review

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.PracticeCatalog
import com.quavonex.teacher.ui.homework.create.PracticeChapterProvider
import com.quavonex.teacher.ui.homework.create.PracticeRootChapterProvider
import com.quavonex.teacher.ui.homework.create.PracticeSectionProvider

class PracticeCatalogAdapter : BaseNodeAdapter() {

    init {
        addItemProvider(PracticeRootChapterProvider())
        addItemProvider(PracticeChapterProvider())
        addItemProvider(PracticeSectionProvider { holder, item ->
            holder.getViewOrNull<TextView>(R.id.item_action)?.let { view ->
                view.isSelected = item.hasHomework
                // INVISIBLE keeps the label's space when there is no homework, so section rows
                // keep the same layout.
                view.visibility = if (view.isSelected) View.VISIBLE else View.INVISIBLE
                view.text = "已布置"
                view.setTextColor(Color.parseColor("#5C6371"))
            }
        })
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // The cast throws ClassCastException if a node is not a PracticeCatalog.
        return (data[position] as PracticeCatalog).itemType
    }

}
