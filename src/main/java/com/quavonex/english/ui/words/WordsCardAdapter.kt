/*
 * Binds each WordsCard to one card row, showing its word, phonetic, word class and paraphrase
 * beside a position counter, and forwards taps on the speaking view as child clicks.
 */
package com.quavonex.english.ui.words

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.english.R
import com.quavonex.english.network.model.WordsCard

class WordsCardAdapter : BaseQuickAdapter<WordsCard, BaseViewHolder>(R.layout.item_words_card) {

    init {
        addChildClickViewIds(R.id.item_speaking)
    }

    override fun convert(holder: BaseViewHolder, item: WordsCard) {
        // The counter is one-based over the whole list, so the third of 10 cards reads "3" and
        // "/10".
        holder
            .setText(R.id.item_word_index, (holder.adapterPosition+1).toString())
            .setText(R.id.item_word_total_count, StringUtil.format("/%d", data.size))
            .setText(R.id.item_words, item.word)
            .setText(R.id.item_word_phonetic, item.phonetic)
            .setText(R.id.item_word_class, item.wordClass)
            .setText(R.id.item_word_paraphrase, item.paraphrase)
    }

}
