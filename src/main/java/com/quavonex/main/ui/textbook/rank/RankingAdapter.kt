/*
 * Binds ranking entries into list rows. The first three rows show a medal image in place of a
 * number, and later rows show their 1-based rank. Every row also shows the avatar, nickname,
 * optional school and correct count.
 */
package com.quavonex.main.ui.textbook.rank

import androidx.annotation.DrawableRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.RankingItem

class RankingAdapter(): BaseQuickAdapter<RankingItem, BaseViewHolder>(R.layout.item_ranking) {
    override fun convert(holder: BaseViewHolder, item: RankingItem) {
        // The rank comes from the row's adapter position, so it is right only when the items
        // arrive sorted by rank.
        if(holder.absoluteAdapterPosition <= 2) {
            holder.setGone(R.id.item_ranking_index, true)
            holder.setGone(R.id.item_ranking_icon, false)
            holder.setImageResource(R.id.item_ranking_icon, getImageRes(holder.absoluteAdapterPosition))
        } else {
            holder.setGone(R.id.item_ranking_index, false)
            holder.setGone(R.id.item_ranking_icon, true)
            // For example, position 3 shows "4".
            holder.setText(R.id.item_ranking_index, "${holder.absoluteAdapterPosition + 1}")
        }
        GlideManager.showAvatar(context, item.avatar, holder.getView(R.id.item_user_avatar))
        holder.setText(R.id.item_user_nickname, item.nickname)
        // The school view is hidden when the school name is null or empty.
        holder.setText(R.id.item_user_school, item.schoolName).setGone(R.id.item_user_school,item.schoolName.isNullOrEmpty())
        // A null count is shown as 0.
        holder.setText(R.id.item_question_count, "${item.correctCount ?: 0}")
    }

    @DrawableRes
    private fun getImageRes(position: Int) = when(position) {
        0 -> R.drawable.ic_ranking_1st
        1 -> R.drawable.ic_ranking_2nd
        else -> R.drawable.ic_ranking_3rd
    }
}
