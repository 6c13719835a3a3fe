package com.quavonex.edu.questionbank.question.fragment

import android.content.Context
import com.quavonex.common.ui.preview.ImagePreviewActivity
import me.wcy.htmltext.OnTagClickListener

/**
 * 题干、选项和解析中的图片点击后全屏预览；链接不做处理
 */
class QuestionImageClickListener : OnTagClickListener {

    override fun onImageClick(context: Context, imageUrlList: List<String>, position: Int) {
        // Only the tapped image is previewed; a position outside the list does nothing.
        val url = imageUrlList.getOrNull(position) ?: return
        // Opens a single-image preview, so the other images in the list cannot be paged through
        // from it.
        ImagePreviewActivity.start(context, url)
    }

    override fun onLinkClick(context: Context, url: String) {

    }
}
