/*
 * Binds each ReadingItem into a row, and treats only the row whose position equals currentIndex as
 * selected. That row gets a white rounded background and the recording controls, and it also shows
 * the modify icon when ModifyState.isModifyEnable is set. The registered child ids send play,
 * record, stop and modify taps to whoever listens for child clicks on this adapter. The original
 * text is drawn with a highlighted range when start is non-negative and as HTML otherwise. The
 * translation is always drawn but only visible after toggleTranslate.
 */
package com.quavonex.english.ui.reading

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.english.R
import com.quavonex.english.getScoreTextColor
import com.quavonex.english.network.model.ReadingItem
import com.quavonex.english.ui.ModifyState
import com.quavonex.english.view.EnglishImageGetter
import me.wcy.htmltext.HtmlText

class ParagraphAdapter : BaseQuickAdapter<ReadingItem, BaseViewHolder>(R.layout.item_paragraph_content) {
    /**
     * Each bind reads this value, so after changing it the caller must notify the adapter before
     * rows update.
     */
    var currentIndex = 0

    init {
        addChildClickViewIds(R.id.item_play_origin)
        addChildClickViewIds(R.id.item_recording)
        addChildClickViewIds(R.id.item_play_recording)
        addChildClickViewIds(R.id.item_stop_recording)

        addChildClickViewIds(R.id.ivModify)
    }

    private var showTranslate = false

    /**
     * showTranslate is shared by every row, so all rows are rebound to apply it.
     */
    fun toggleTranslate() {
        showTranslate = showTranslate.not()
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ReadingItem) {
        val select = currentIndex == holder.adapterPosition
        holder.getViewOrNull<View>(R.id.ivModify)?.apply {
           // INVISIBLE keeps the icon's space, so the row layout does not shift when selection
           // moves.
           visibility = if (select && ModifyState.isModifyEnable){
               View.VISIBLE
           }else{
               View.INVISIBLE
           }
        }
        holder.itemView.background = if (select) ContextCompat.getDrawable(context, R.drawable.white_corner_8dp) else null
        holder.getViewOrNull<TextView>(R.id.item_play_origin)?.apply {
            isSelected = item.isSpeaking
        }
        holder.getViewOrNull<TextView>(R.id.item_play_recording)?.apply {
            isEnabled = item.hasRecordFile
            isSelected = item.isPlayingRecord
        }
        holder.getViewOrNull<View>(R.id.scoreLayout)?.apply {
            // A score of 0 or less counts as not yet scored and hides the score area while keeping
            // its space.
            visibility = if (item.evaluateScore > 0.0) View.VISIBLE else View.INVISIBLE
        }
        holder.getViewOrNull<TextView>(R.id.item_reading_score)?.apply {
            text = StringUtil.numberFormat(item.evaluateScore)
            setTextColor(getScoreTextColor(item.evaluateScore.toFloat()))
        }
        holder.getViewOrNull<View>(R.id.waveLayout)?.apply {
            visibility = if (item.isRecording) View.VISIBLE else View.GONE
        }
        holder.getViewOrNull<ImageView>(R.id.item_stop_recording)?.apply {
            // The wave drawable is loaded on every bind, whatever the recording state.
            Glide.with(this@ParagraphAdapter.context)
                .load(R.drawable.recording_wave)
                .into(this)
        }

        //原文
        holder.getViewOrNull<TextView>(R.id.item_paragraph_content_origin)?.apply {
            isSelected = select
            // Plain text with a theme-colored background from start up to end, where end is
            // exclusive. For example, start 4 and end 9 colors characters 4 to 8. setSpan throws
            // if end is before start or past the text length.
            if (item.start >= 0) {
                val builder = SpannableStringBuilder(item.originText)
                builder.setSpan(BackgroundColorSpan(ContextCompat.getColor(this@ParagraphAdapter.context, R.color.colorTheme)), item.start, item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = builder
            } else {
                // Rendering is posted, so it runs on the view's queue after this bind returns.
                post {
                    HtmlText.from(item.originText, this@ParagraphAdapter.context)
                        .setImageLoader(EnglishImageGetter(this@ParagraphAdapter.context, this))
                        .into(this)
                }
            }
        }
        //序号
        holder.getViewOrNull<TextView>(R.id.item_index)?.apply {
            isSelected = select
            // The position is shown 1-based, so the third of 10 rows reads "3/10".
            text = StringUtil.format("%d/%d", holder.adapterPosition + 1, data.size)
        }
        //译文
        holder.getViewOrNull<TextView>(R.id.item_paragraph_content_translate)?.apply {
            post {
                HtmlText.from(item.translateText, this@ParagraphAdapter.context)
                    .setImageLoader(EnglishImageGetter(this@ParagraphAdapter.context, this))
                    .into(this)
            }
            // The translation is rendered even while hidden, so toggling only changes this
            // visibility.
            visibility = if (!showTranslate) View.GONE else View.VISIBLE
        }
        //录音
        holder.setGone(R.id.readingLayout, !select)
    }
}
