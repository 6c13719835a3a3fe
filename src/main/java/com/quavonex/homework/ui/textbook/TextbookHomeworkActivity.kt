/*
 * Hosts a two-page textbook homework screen, with a MagicIndicator tab strip above a ViewPager2
 * that holds an unfinished-work fragment and a finished-work fragment. onCreate inflates the
 * binding, builds the tab strip and then fills the pager. Tab clicks move the pager, and a
 * page-change callback sends the pager's scroll and selection events back to the strip so the two
 * stay in step.
 */
package com.quavonex.homework.ui.textbook

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseActivity
import com.quavonex.common.BaseFragment
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.homework.R
import com.quavonex.homework.databinding.ActivityTextbookHomeworkBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 教材作业
 */
@Route(path = "/homework/textbookHomework")
class TextbookHomeworkActivity : BaseActivity() {
    lateinit var binding: ActivityTextbookHomeworkBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before initTabLayout and initViewPager run, because both of
        // them, and the callback, read it.
        binding = ActivityTextbookHomeworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTabLayout()
        initViewPager()
    }

    private fun initTabLayout() {
        // Titles are matched to pages by index, so this list must keep the same length and order
        // as the fragment list in initViewPager.
        val list = arrayListOf("待完成", "已完成")
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the tabs across the strip's width instead of letting them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView: SimplePagerTitleView =
                    object : SimplePagerTitleView(context) {}
                clipPagerTitleView.typeface = Typeface.DEFAULT_BOLD
                clipPagerTitleView.textSize = 16f
                // A tap only smooth-scrolls the pager, and the strip's own selection then updates
                // through the page-change callback.
                clipPagerTitleView.setOnClickListener {
                    binding.viewPager.setCurrentItem(index, true)
                }
                clipPagerTitleView.text = list[index]
                // SimplePagerTitleView switches a title between these two colors as its tab gains
                // or loses selection.
                clipPagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.primary_text_color)
                clipPagerTitleView.normalColor = Color.parseColor("#66768A")
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY makes the underline use the fixed lineWidth below instead of the
                // title's width, and each dp value is converted to pixels for the current screen
                // density.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(ContextCompat.getColor(context, R.color.colorTheme))
                indicator.lineWidth = SizeUtils.dp2px(32f).toFloat()
                indicator.roundRadius = SizeUtils.dp2px(1.5f).toFloat()
                indicator.yOffset = SizeUtils.dp2px(4f).toFloat()
                return indicator
            }
        }

        binding.tabLayout.navigator = commonNavigator
        // The callback is a property initializer, so it already exists when onCreate reaches this
        // call. Without this registration, swiping the pager would leave the underline on the old
        // tab.
        binding.viewPager.registerOnPageChangeCallback(callback)
    }

    /**
     * Each ViewPager2 event is passed unchanged to the tab strip, so the underline follows a swipe
     * frame by frame.
     */
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            binding.tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.tabLayout.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding.tabLayout.onPageScrollStateChanged(state)
        }
    }

    private fun initViewPager() {
        val list = arrayListOf<BaseFragment>(
            UnfinishedHomeworkFragment.newInstance(),
            FinishedHomeworkFragment.newInstance(),
        )
        binding.viewPager.adapter = FragmentAdapter(this, list)
        // With two fragments the limit becomes 1, which keeps the other page built, so both lists
        // keep their state when the user switches tabs. The guard avoids setting 0, which
        // ViewPager2 rejects.
        if (list.size > 1) {
            binding.viewPager.offscreenPageLimit = list.size - 1
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, TextbookHomeworkActivity::class.java)
            context.startActivity(intent)
        }
    }
}
