/*
 * Binds image URLs to item_answer_image_list rows through BaseQuickAdapter. Each row loads its
 * image with GlideManager and hides the delete icon when hideDelete is set. Taps on that icon
 * reach the adapter's child-click listener, registered in init.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.edu.questionbank.R

/**
 * 主观题作答上传的图片；点删除图标走 child-click 监听
 * @param hideDelete 不显示删除按钮（禁止答题或已查看答案）
 */
class ImagePickerAdapter(var hideDelete: Boolean = false) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_answer_image_list) {

    init {
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        GlideManager.showImage(context, item, holder.getView<ImageView>(R.id.iv_img))
        holder.setGone(R.id.iv_delete, hideDelete)
    }

}
