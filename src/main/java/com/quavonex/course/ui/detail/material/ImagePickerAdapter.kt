/*
 * Lists picked images, loading each item's path into its thumbnail, and registers the delete icon
 * so delete taps reach the adapter's child-click listener.
 */
package com.quavonex.course.ui.detail.material

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.course.R
import com.lzy.imagepicker.bean.ImageItem

class ImagePickerAdapter :
    BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_material_feedback_image) {

    init {
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        GlideManager.showImage(context, item.path, holder.getView<ImageView>(R.id.iv_img))
    }

}
