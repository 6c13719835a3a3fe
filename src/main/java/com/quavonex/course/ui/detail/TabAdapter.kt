/*
 * Supplies the detail screen's MagicIndicator with tab titles and a fixed-width line indicator.
 * Each title's click reads PVCourseDetailActivity's courseId and its binding's viewPager. A plain
 * title selects the page at the same index. The homework title instead starts homework creation
 * for the course, passing whether the textbook's isEnglish flag equals 1.
 */
package com.quavonex.course.ui.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.course.R
import com.quavonex.course.network.model.TextbookInfo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tabs of the textbook detail screen. A title opens the page at its index; the teacher's
 * "布置作业" title has no page and opens the homework creator of this textbook instead.
 */
class TabAdapter(
    private val titleList: List<String>,
    private val activity: PVCourseDetailActivity,
    private val textbook: TextbookInfo
) : CommonNavigatorAdapter() {

    /**
     * Counts every title, including the homework title that has no page.
     */
    override fun getCount(): Int = titleList.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = SimplePagerTitleView(context)
        titleView.text = titleList[index]
        titleView.typeface = Typeface.DEFAULT_BOLD
        titleView.textSize = 16f
        titleView.selectedColor = ContextCompat.getColor(context, R.color.primary_text_color)
        titleView.normalColor = Color.parseColor("#66768A")
        titleView.setOnClickListener {
            // The choice is made by exact text match, so the homework title must read exactly
            // "布置作业".
            if (titleList[index] == "布置作业") {
                // isEnglish is an int flag; only the value 1 counts as English.
                ActivityJumpUtil.createHomework(activity.courseId, textbook.isEnglish == 1)
            } else {
                // The title's index is used directly as the page index.
                activity.binding.viewPager.currentItem = index
            }
        }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY gives a 32 dp line under each selected title; the radius is 1.5 dp and it
        // sits 4 dp above the bottom.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.setColors(ContextCompat.getColor(context, R.color.colorTheme))
        indicator.lineWidth = SizeUtils.dp2px(32f).toFloat()
        indicator.roundRadius = SizeUtils.dp2px(1.5f).toFloat()
        indicator.yOffset = SizeUtils.dp2px(4f).toFloat()
        return indicator
    }
}
