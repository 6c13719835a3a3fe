/*
 * Shows picked refund images by loading each item's path into the row's image view, and reports
 * delete-icon taps as child clicks.
 */
package com.quavonex.store.ui.order.refund

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.store.R
import com.lzy.imagepicker.bean.ImageItem

class ImagePickerAdapter() : BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_store_refund_image) {

    init {
        // Without registering this id, the adapter would not dispatch child-click events for the
        // delete icon.
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        GlideManager.showImage(context, item.path, holder.getView<ImageView>(R.id.iv_img))
    }
}
