/*
 * Supplies MagicIndicator's CommonNavigator with one bold title per tab string and a fixed-width
 * line indicator. Clicking a title sets the activity's ViewPager to the title's index, so the tab
 * order must match the pager's page order.
 */
package com.quavonex.course.ui.collection

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.course.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tabs of the collected textbook screen; a title opens the page at its index in the screen's
 * view pager.
 */
class TabNavigatorAdapter(private val tabList: List<String>, private val activity: Activity) :
    CommonNavigatorAdapter() {

    override fun getCount(): Int = tabList.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = SimplePagerTitleView(context)
        // index comes from the navigator and is assumed to lie in 0 until getCount.
        titleView.text = tabList[index]
        titleView.typeface = Typeface.DEFAULT_BOLD
        titleView.textSize = 16f
        // SimplePagerTitleView switches between selectedColor and normalColor as the pager's
        // selection moves.
        titleView.selectedColor = ContextCompat.getColor(context, R.color.primary_text_color)
        titleView.normalColor = Color.parseColor("#66768A")
        titleView.setOnClickListener {
            // The pager is looked up on each click by id, so the activity's layout must contain a
            // ViewPager with id viewPager.
            activity.findViewById<ViewPager>(R.id.viewPager).currentItem = index
        }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY keeps the line at lineWidth (32 dp) under every title, whatever the title's
        // width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.setColors(ContextCompat.getColor(context, R.color.colorTheme))
        indicator.lineWidth = SizeUtils.dp2px(32f).toFloat()
        indicator.roundRadius = SizeUtils.dp2px(1.5f).toFloat()
        indicator.yOffset = SizeUtils.dp2px(4f).toFloat()
        return indicator
    }
}
