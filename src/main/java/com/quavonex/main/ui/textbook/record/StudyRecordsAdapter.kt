/*
 * Binds each textbook record into a row with cover, name and progress text; only the
 * continue-study button is registered for child clicks.
 */
package com.quavonex.main.ui.textbook.record

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.TextbookItem

class StudyRecordsAdapter : BaseQuickAdapter<TextbookItem, BaseViewHolder>(R.layout.item_study_records) {
    init {
        addChildClickViewIds(R.id.item_continue_study)
    }

    override fun convert(holder: BaseViewHolder, item: TextbookItem) {
        GlideManager.showTextbookCover(context, item.cover, holder.getView<ImageView>(R.id.item_textbook_cover))
        // A null name or progress is shown as an empty string, so a recycled row never keeps the
        // previous item's text.
        holder.setText(R.id.item_textbook_name, item.name ?: "")
            .setText(R.id.item_study_progress, item.progress ?: "")
    }
}
