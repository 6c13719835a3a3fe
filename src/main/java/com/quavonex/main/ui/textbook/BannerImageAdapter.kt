/*
 * Feeds the banner list to the Banner widget: each page inflates banner_image and GlideManager
 * loads the item's imageUrl into that page's image view.
 */
package com.quavonex.main.ui.textbook

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.databinding.BannerImageBinding
import com.quavonex.main.network.model.BannerItem
import com.youth.banner.adapter.BannerAdapter

/**
 * 首页轮播图：每页一张图片（BannerItem.imageUrl）
 */
class BannerImageAdapter(list: List<BannerItem>) : BannerAdapter<BannerItem, BannerViewHolder>(list) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // attachToParent is false because the banner's RecyclerView adds the view itself.
        val binding = BannerImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding.root)
    }

    override fun onBindView(holder: BannerViewHolder, data: BannerItem, position: Int, size: Int) {
        GlideManager.showBannerImage(holder.imageView.context, data.imageUrl, holder.imageView)
    }
}
