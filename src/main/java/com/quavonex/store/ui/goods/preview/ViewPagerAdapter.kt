/*
 * Pages through a list of image addresses. Each page is a zoomable PhotoView that fills the pager
 * and is loaded through GlideManager. The page view is itself the key object, so isViewFromObject
 * compares the view with it and destroyItem removes that view.
 */
package com.quavonex.store.ui.goods.preview

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.quavonex.common.util.glide.GlideManager

/**
 * 商品图片预览: 每页一张可缩放的图片
 */
class ViewPagerAdapter(private val list: List<String>) : PagerAdapter() {

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = PhotoView(container.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        GlideManager.showImage(container.context, list[position], imageView)
        // The pager expects instantiateItem to add the page view to the container itself.
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
