/*
 * Shows a read-only list of image paths: each row loads its path through GlideManager, and a tap
 * opens ImagePreviewActivity on the same path.
 */
package com.quavonex.main.ui.mine.feedback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.ui.preview.ImagePreviewActivity
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R

class Adapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        GlideManager.showImage(context,item,holder.getView(R.id.iv_img))
        holder.itemView.setOnClickListener {
            ImagePreviewActivity.start(context,item)
        }

        // The shared row layout has a delete icon, and setGone hides it here.
        holder.setGone(R.id.iv_delete,true)
    }

}
