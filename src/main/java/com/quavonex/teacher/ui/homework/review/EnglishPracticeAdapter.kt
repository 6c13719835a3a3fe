/*
 * Shows a tree of PracticeCatalog nodes through two item providers: a chapter provider, and a
 * section provider whose callback sets each section's action label from its hasHomework flag.
 * getItemType picks the provider for each flattened row from the node's itemType.
 */
package com.quavonex.teacher.ui.homework.review

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.PracticeCatalog
import com.quavonex.teacher.ui.homework.create.EnglishPracticeChapterProvider
import com.quavonex.teacher.ui.homework.create.EnglishPracticeSectionProvider

/**
 * 英语练习作业
 */
internal class EnglishPracticeAdapter : BaseNodeAdapter() {

    init {
        addItemProvider(EnglishPracticeChapterProvider())
        // Label shows only when hasHomework is true; INVISIBLE rather than GONE keeps its space,
        // so rows with and without the label stay aligned.
        addItemProvider(EnglishPracticeSectionProvider { holder, item ->
            holder.getViewOrNull<TextView>(R.id.item_action)?.let { view ->
                view.isSelected = item.hasHomework
                view.visibility = if (view.isSelected) View.VISIBLE else View.INVISIBLE
                view.text = "已布置"
                view.setTextColor(Color.parseColor("#5C6371"))
            }
        })
    }

    /**
     * The cast assumes every node in data is a PracticeCatalog; any other BaseNode throws
     * ClassCastException.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Chapter items keep type 3, everything else is shown as a section
        return when ((data[position] as PracticeCatalog).itemType) {
            // Any other value is folded into 2; for example, itemType 1 and itemType 4 both route
            // to type 2.
            3 -> 3
            else -> 2
        }
    }

}
