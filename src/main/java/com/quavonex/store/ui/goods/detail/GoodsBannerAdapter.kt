/*
 * Supplies the pages of the goods-detail image banner. onCreateHolder makes each page a full-size,
 * center-cropped ImageView, and onBindView loads one image string into that page through
 * GlideManager.
 */
package com.quavonex.store.ui.goods.detail

import android.view.ViewGroup
import android.widget.ImageView
import com.quavonex.common.util.glide.GlideManager
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.holder.BannerImageHolder

class GoodsBannerAdapter : BannerAdapter<String, BannerImageHolder>(null) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerImageHolder {
        val imageView = ImageView(parent.context)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerImageHolder(imageView)
    }

    override fun onBindView(holder: BannerImageHolder, data: String?, position: Int, size: Int) {
        // A null entry is passed on as an empty string, so the image loader always gets a non-null
        // value.
        GlideManager.showBannerImage(holder.imageView.context, data ?: "", holder.imageView)
    }
}
