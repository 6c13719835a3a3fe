/*
 * Sets up paged tab UI. It raises a ViewPager2's swipe threshold and builds a MagicIndicator
 * navigator with bold text tabs and a rounded white pill behind the current tab. It also relays
 * ViewPager2 page events to that indicator. The navigator is meant to be set on a MagicIndicator,
 * and the callback registered on the pager, so that the pill follows swipes. Tab taps only report
 * their index through onTabClick, leaving any page change to the caller.
 */
@file:JvmName("UtilsKt")

package com.quavonex.common.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Reaches the private fields mRecyclerView and mTouchSlop by reflection, so it throws if they are
 * absent. Each call multiplies the current slop again, e.g. 8 becomes 24, then 72.
 */
fun ViewPager2.changeSlop() {
    val m = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    m.isAccessible = true
    val recyclerView = m.get(this)
    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    touchSlopField[recyclerView] = touchSlop * 3
}


fun getWrapNavigator(
    context: Context,
    tabList: List<String>,
    onTabClick: ((index: Int) -> Unit)
) = CommonNavigator(context).apply {
    // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
    // scroll.
    isAdjustMode = true

    adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = tabList.size

        override fun getTitleView(mContext: Context, index: Int): IPagerTitleView {
            return object : SimplePagerTitleView(mContext) {
                /**
                 * The indicator pill is drawn around these content bounds, so the 4 dp insets make
                 * it 4 dp smaller than the tab on every side.
                 */
                override fun getContentLeft() = left
                    .plus(SizeUtils.dp2px(4f))
                override fun getContentRight() = right
                    .minus(SizeUtils.dp2px(4f))
                override fun getContentTop() = top
                    .plus(SizeUtils.dp2px(4f))
                override fun getContentBottom() = bottom
                    .minus(SizeUtils.dp2px(4f))
            }.apply {
                typeface = Typeface.DEFAULT_BOLD
                textSize = 14f
                // The click only reports the index; the selected color follows the indicator's
                // page events, not this click.
                setOnClickListener {
                    onTabClick.invoke(index)
                }
                text = tabList[index]
                selectedColor = ContextCompat.getColor(mContext, R.color.colorTheme)
                normalColor = Color.parseColor("#5C6371")
            }
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return WrapPagerIndicator(context).apply {
                // With zero padding, the pill matches the inset content bounds exactly. The 6 dp
                // radius rounds its corners.
                horizontalPadding = 0
                verticalPadding = 0
                fillColor = Color.WHITE
                roundRadius = SizeUtils.dp2px(6f)
            }
        }
    }
}

fun getViewPager2PageChangeCallback(tabLayout: MagicIndicator): ViewPager2.OnPageChangeCallback {
    // Forwards every event unchanged, so the indicator moves the pill during a drag, not only
    // after a page settles.
    return object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            tabLayout.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            tabLayout.onPageScrollStateChanged(state)
        }
    }
}
