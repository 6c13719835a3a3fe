/*
 * Binds each MatchItem to an item_match_list row: it loads the cover, styles a state badge, fills
 * in time and title, and sets up a participation label and an action button. The state badge tests
 * notStart, ongoing and finished in that order, so the first true flag wins. If none of the three
 * is set, the badge keeps the text and colours left over from the row's last use. The action
 * button and the row's content description switch together between a join style and a details
 * style.
 */
package com.quavonex.match.ui.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.match.R
import com.quavonex.match.network.model.MatchItem

class MatchAdapter : BaseQuickAdapter<MatchItem, BaseViewHolder>(R.layout.item_match_list) {

    override fun convert(holder: BaseViewHolder, item: MatchItem) {
        GlideManager.showBannerImage(context, item.cover, holder.getView<ImageView>(R.id.item_cover))
        // The lookup returns null if the layout has no item_state view, and then the badge styling
        // is skipped.
        holder.getViewOrNull<TextView>(R.id.item_state)?.apply {
            if (item.notStart) {
                setTextColor(Color.parseColor("#5C6371"))
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F5F5F5"))
                text = "未开始"
            } else if (item.ongoing) {
                setTextColor(Color.parseColor("#30BD90"))
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E8FFF7"))
                text = "进行中"
            } else if (item.finished) {
                setTextColor(Color.parseColor("#FFFFFF"))
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#C2C2C2"))
                text = "已结束"
            }
        }

        // A started match the user is listed in shows the label. For example, participated=true
        // gives the "已参与" text in green, and false gives "未参与" in grey.
        val hideParticipationState = item.notStart || !item.inParticipantList
        holder.setText(R.id.item_time, item.timeString)
            .setGone(R.id.item_participation_state, hideParticipationState)
            .setText(R.id.item_participation_state, if (item.participated) "已参与" else "未参与")
            .setTextColor(
                R.id.item_participation_state,
                Color.parseColor(if (item.participated) "#00D090" else "#BCC1CC")
            )
            .setText(R.id.item_title, item.title)

        holder.getViewOrNull<TextView>(R.id.item_detail)?.apply {
            // The join style is used only for an ongoing match where the user is in the
            // participant list. A finished match, even one the user is listed in, falls to the
            // details style. Both branches set every property, so a recycled row never keeps the
            // other style.
            if (item.ongoing && item.inParticipantList) {
                text = "参加比赛"
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorTheme))
                setTextColor(ContextCompat.getColor(context, R.color.white))
                // The description is set on the whole row's itemView, not on the button.
                holder.itemView.contentDescription = "比赛-参加比赛"
            } else {
                text = "查看详情"
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
                setTextColor(ContextCompat.getColor(context, R.color.colorTheme))
                holder.itemView.contentDescription = "比赛-查看详情"
            }
        }
    }
}
