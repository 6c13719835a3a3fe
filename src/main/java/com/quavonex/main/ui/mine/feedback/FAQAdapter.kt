/*
 * Lists FAQ entries as collapsible rows, where tapping a row shows or hides its answer text
 * beneath the title.
 */
package com.quavonex.main.ui.mine.feedback

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R

class FAQAdapter : BaseQuickAdapter<FAQ, BaseViewHolder>(R.layout.item_frequently_asked_questions){

    override fun convert(holder: BaseViewHolder, item: FAQ) {
        var tvTitle: TextView = holder.getView(R.id.item_faq_title)
        tvTitle.text = item.title
        var tvContent :TextView = holder.getView(R.id.item_faq_content)
        tvContent.text = item.content

        holder.itemView.setOnClickListener {
            // The title's selected flag holds the expanded state, so each tap flips it and the
            // content's visibility follows: selected shows the content, unselected removes it with
            // GONE.
            tvTitle.isSelected = !tvTitle.isSelected
            if (tvTitle.isSelected) {
                tvContent.visibility = View.VISIBLE
            }else {
                tvContent.visibility = View.GONE
            }
        }

    }
}
