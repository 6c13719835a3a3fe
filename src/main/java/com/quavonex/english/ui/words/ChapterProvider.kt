/*
 * Binds a chapter row of the word catalog tree. The node must be a WordsCatalog or the cast
 * throws. The icon's selected state follows whether the chapter is expanded, so a state-based
 * drawable can show it open or closed.
 */
package com.quavonex.english.ui.words

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.english.R
import com.quavonex.english.network.model.WordsCatalog

class ChapterProvider : BaseNodeProvider() {

    override val itemViewType = 1

    override val layoutId = R.layout.item_words_catalog_chapter

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val wordsCatalog = item as WordsCatalog
        helper.getView<View>(R.id.item_words_catalog_chapter_icon).isSelected =
            wordsCatalog.isExpanded
        helper.setText(R.id.item_words_catalog_chapter_title, wordsCatalog.name)
    }
}
