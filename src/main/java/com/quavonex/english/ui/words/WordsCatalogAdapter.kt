/*
 * Binds each WordsCard to a catalog row. The edit icon is shown or hidden by the shared
 * ModifyState flag, and the phonetic is put into square brackets. The word class and paraphrase
 * are joined into one line, and the audio icon shows whether audio is playing or available. Taps
 * on the edit icon are registered as child clicks.
 */
package com.quavonex.english.ui.words

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.english.R
import com.quavonex.english.network.model.WordsCard
import com.quavonex.english.ui.ModifyState

class WordsCatalogAdapter : BaseQuickAdapter<WordsCard, BaseViewHolder>(R.layout.item_words_catalog) {
    init {
        addChildClickViewIds(R.id.ivModify)
    }

    override fun convert(holder: BaseViewHolder, item: WordsCard) {
        holder.getViewOrNull<View>(R.id.ivModify)
            ?.apply {
                if (ModifyState.isModifyEnable)
                    visibility = View.VISIBLE
                else
                    visibility = View.GONE
            }
        holder.getViewOrNull<TextView>(R.id.item_word)
            ?.apply { text = item.word }

        // 去掉首尾空格、“/”前后缀
        val phonetic = item.phonetic.removePrefix(" ")
            .removeSuffix(" ")
            .removePrefix("/")
            .removeSuffix("/")
        // Brackets are added only where they are missing, so " /ə/ " becomes "ə" and then "[ə]",
        // while "[ə]" stays unchanged.
        val prefix = if (phonetic.startsWith("[")) "" else "["
        val suffix = if (phonetic.endsWith("]")) "" else "]"

        // Visibility checks the raw phonetic, so an empty value hides the view instead of showing
        // "[]".
        holder
            .setText(R.id.item_word_phonetic, prefix + phonetic + suffix)
            .setGone(R.id.item_word_phonetic, item.phonetic.isEmpty())
            .getViewOrNull<TextView>(R.id.item_word_paraphrase)
            ?.apply { text = StringUtil.format("%s%s", item.wordClass, item.paraphrase) }
            .also {
                holder.getViewOrNull<ImageView>(R.id.item_word_audio)
                    ?.apply {
                        // The animated speaker loads only while isPlaying is true, and a null
                        // isPlaying counts as not playing.
                        Glide.with(this@WordsCatalogAdapter.context)
                            .load(
                                if (item.isPlaying == true) R.drawable.ic_speaker_gif
                                else R.drawable.ic_start_speaking_small
                            )
                            .into(this)

                        // A row with no audio file hides the icon even after the image has loaded.
                        visibility = if (item.audioFile.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
            }
    }
}
