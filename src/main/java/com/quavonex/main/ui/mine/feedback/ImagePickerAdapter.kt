/*
 * Shows picked ImageItem entries by their path and reports taps on each row's delete icon to the
 * owner.
 */
package com.quavonex.main.ui.mine.feedback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.lzy.imagepicker.bean.ImageItem

class ImagePickerAdapter : BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_image_list) {

    init {
        // Registers iv_delete so that its taps reach the adapter's item-child click listener.
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        GlideManager.showImage(context, item.path,holder.getView(R.id.iv_img))
    }
}
