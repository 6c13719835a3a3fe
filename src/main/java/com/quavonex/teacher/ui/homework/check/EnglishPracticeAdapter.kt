/*
 * Node adapter for an English practice catalog, using two row layouts. Section nodes (type 3) use
 * the check section provider with the row's divider hidden, and every other node uses the root
 * chapter provider.
 */
package com.quavonex.teacher.ui.homework.check

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.PracticeCatalog
import com.quavonex.teacher.ui.homework.create.PracticeRootChapterProvider

class EnglishPracticeAdapter : BaseNodeAdapter() {
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // The cast throws if any node in the list is not a `PracticeCatalog`.
        val catalog = data[position] as PracticeCatalog
        // Everything except sections is shown with the root chapter provider
        return if (catalog.itemType != 3) 1 else 3
    }

    init {
        addItemProvider(PracticeRootChapterProvider())
        // The bind callback hides the `line` view on each section row.
        addItemProvider(CheckPracticeSectionProvider { helper: BaseViewHolder, _: PracticeCatalog -> helper.setVisible(R.id.line, false) })
    }
}
