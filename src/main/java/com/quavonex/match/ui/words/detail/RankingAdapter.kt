/*
 * Binds each RankingItem to a ranking row, deriving the rank from the row's adapter position, not
 * from any field of the item. Rows 0 to 2 hide the number and show a medal from getImageRes, and
 * later rows show the position plus one.
 */
package com.quavonex.match.ui.words.detail

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.match.R
import com.quavonex.match.network.model.RankingItem

internal class RankingAdapter: BaseQuickAdapter<RankingItem, BaseViewHolder>(R.layout.item_words_match_ranking) {
    override fun convert(holder: BaseViewHolder, item: RankingItem) {
        // The top three get a medal icon, the rest show their rank number
        if(holder.absoluteAdapterPosition <= 2) {
            holder.setGone(R.id.item_ranking_index, true)
            holder.setGone(R.id.item_ranking_icon, false)
            holder.setImageResource(R.id.item_ranking_icon , getImageRes(holder.absoluteAdapterPosition))
        }else {
            holder.setGone(R.id.item_ranking_index, false)
            holder.setGone(R.id.item_ranking_icon, true)
            // Positions start at zero, so position 3 displays "4".
            holder.setText(R.id.item_ranking_index, (holder.absoluteAdapterPosition + 1).toString())
        }
        GlideManager.showAvatar(context, item.avatar, holder.getView<ImageView>(R.id.item_user_avatar))
        holder.setText(R.id.item_user_nickname, item.nickname)
        holder.setText(R.id.item_user_school, item.schoolName)
            .setGone(R.id.item_user_school, item.schoolName.isNullOrEmpty())
        holder.setText(R.id.item_question_accuracy, item.accuracy)
    }


    /**
     * Only reached for positions 0 to 2, so any value other than 0 or 1 maps to the third-place
     * icon.
     */
    private fun getImageRes(position: Int): Int {
        return when(position) {
            0 -> R.drawable.ic_ranking_1st
            1 -> R.drawable.ic_ranking_2nd
            else -> R.drawable.ic_ranking_3rd
        }
    }
}
