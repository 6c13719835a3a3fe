/*
 * Binds each WordsCard to one row of the learning-result list. Each row shows the word, a
 * bracketed phonetic, the learner's spelling marked when it matches, the word class joined to the
 * paraphrase, and a speaker icon. Views are fetched with getViewOrNull, so a layout without one of
 * them skips that field.
 */
package com.quavonex.english.ui.words.result

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.english.R
import com.quavonex.english.network.model.WordsCard

class LearningResultAdapter : BaseQuickAdapter<WordsCard, BaseViewHolder>(R.layout.item_learning_result) {

    override fun convert(holder: BaseViewHolder, item: WordsCard) {
        holder.getViewOrNull<TextView>(R.id.item_word)?.text = item.word

        // One space and then one slash are trimmed from each end, and brackets are added only
        // where they are missing: " /ha/ " becomes "[ha]", and "[ha]" stays as it is.
        item.phonetic.removePrefix(" ").removeSuffix(" ").removePrefix("/").removeSuffix("/")
            .let {
                val leftBracket = if (it.startsWith("[")) "" else "["
                val rightBracket = if (it.endsWith("]")) "" else "]"
                holder.setText(
                    R.id.item_word_phonetic,
                    "$leftBracket$it$rightBracket"
                )
                    .setGone(R.id.item_word_phonetic, item.phonetic.isEmpty())
            }

        holder
            .getViewOrNull<TextView>(R.id.item_my_spell)?.run {
                text = item.mySpell
                // Selected only on an exact, case-sensitive match with the target word.
                isSelected = item.word == item.mySpell
            }

        holder.getViewOrNull<TextView>(R.id.item_word_paraphrase)?.run {
            text =
                StringUtil.format("%s%s", item.wordClass, item.paraphrase)
        }

        holder.getViewOrNull<ImageView>(R.id.item_word_audio)?.run {
            // A null isPlaying counts as not playing, and Glide loads the drawable so the animated
            // one can play.
            val drawableId =
                if (item.isPlaying == true) {
                    R.drawable.ic_speaker_gif
                } else {
                    R.drawable.ic_start_speaking_small
                }
            Glide.with(this@LearningResultAdapter.context).load(drawableId).into(this)
            visibility = if (item.audioFile.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // Hides the divider on the last row. With three items, positions 0 and 1 show it and
        // position 2 does not.
        holder.setVisible(R.id.line, holder.absoluteAdapterPosition < data.size - 1)
    }

}
