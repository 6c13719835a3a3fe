/*
 * Binds each image address of a recommended answer to the item_image view of one cell, and
 * GlideManager loads it using the adapter's context.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.edu.questionbank.R

/**
 * 推荐答案（优秀作答）中的图片
 */
class RecommendImageAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recommend_answer_image) {

    override fun convert(holder: BaseViewHolder, item: String) {
        GlideManager.showImage(context, item, holder.getView<ImageView>(R.id.item_image))
    }
}
