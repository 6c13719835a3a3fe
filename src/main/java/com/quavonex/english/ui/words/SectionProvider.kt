/*
 * Binds a section row of the word catalog. Both views are fetched with getViewOrNull, so a layout
 * without one of them skips that part instead of failing. The word's selected state comes from the
 * catalog entry.
 */
package com.quavonex.english.ui.words

import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.english.R
import com.quavonex.english.network.model.WordsCatalog

class SectionProvider : BaseNodeProvider() {

    override val itemViewType = 2

    override val layoutId = R.layout.item_words_catalog

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val wordsCatalog = item as WordsCatalog
        helper.getViewOrNull<TextView>(R.id.item_word)?.let {
            it.text = wordsCatalog.name
            it.isSelected = wordsCatalog.isSelected
        }
        helper.getViewOrNull<TextView>(R.id.item_word_paraphrase)?.let {
            // The pattern puts wordClass directly before paraphrase with no separator, for example
            // "n." and "apple" give "n.apple".
            it.text = StringUtil.format("%s%s", wordsCatalog.wordClass, wordsCatalog.paraphrase)
        }
    }
}
