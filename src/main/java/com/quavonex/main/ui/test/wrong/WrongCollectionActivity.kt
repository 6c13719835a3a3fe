/*
 * Shows the wrong-question book as two tabs over a ViewPager2, each page a WrongCollectionFragment
 * built from the exam id and the flags that start() put into the launch Intent. initTabLayout
 * builds the MagicIndicator tab strip and forwards the pager's scroll, select and state events to
 * it, so the indicator follows swipes, while tapping a title moves the pager. initViewPager then
 * creates the two pages. Tab titles and pages share index order, so titleList and the fragment
 * list must stay aligned.
 */
package com.quavonex.main.ui.test.wrong

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseActivity
import com.quavonex.common.BaseFragment
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityWrongCollectionBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 错题本: 组卷错题 (type 1) and 刷题错题 (type 2), one WrongCollectionFragment each.
 */
class WrongCollectionActivity : BaseActivity() {

    companion object {
        /**
         * JvmStatic and JvmOverloads let Java call start(context, examId, isModifyEnable) on the
         * class directly, with isKnowledge then false; the extra keys must match the ones read in
         * initViewPager.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, examId: Int, isModifyEnable: Boolean, isKnowledge: Boolean = false) {
            context.startActivity(
                Intent(context, WrongCollectionActivity::class.java)
                    .putExtra("exam_id", examId)
                    .putExtra("is_modify_enable", isModifyEnable)
                    .putExtra("is_knowledge", isKnowledge)
            )
        }
    }

    lateinit var binding: ActivityWrongCollectionBinding
    /**
     * Index 0 pairs with fragment type 1 and index 1 with type 2; getCount uses this size, so a
     * new title needs a matching fragment.
     */
    private val titleList = arrayListOf("组卷错题", "刷题错题")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWrongCollectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = "错题本"
        binding.ivBack.setOnClickListener { finish() }
        initTabLayout()
        initViewPager()
    }

    private fun initTabLayout() {
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the two titles evenly over the strip's width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titleList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.typeface = Typeface.DEFAULT_BOLD
                titleView.textSize = 16f
                titleView.setOnClickListener {
                    // Smooth-scrolls to the tapped page; the page-change callback below then moves
                    // the indicator, so the strip is not updated here.
                    binding.viewPager.setCurrentItem(index, true)
                }
                titleView.text = titleList[index]
                titleView.selectedColor = ContextCompat.getColor(context, R.color.primary_text_color)
                // Unselected titles use a fixed grey, selected ones take primary_text_color.
                titleView.normalColor = Color.parseColor("#66768A")
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at lineWidth (32 dp) under the title rather than at
                // the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(ContextCompat.getColor(context, R.color.colorTheme))
                indicator.lineWidth = SizeUtils.dp2px(32f).toFloat()
                indicator.roundRadius = SizeUtils.dp2px(1.5f).toFloat()
                return indicator
            }
        }
        binding.tabLayout.navigator = commonNavigator
        // CommonNavigator is not bound to the pager by itself, so each ViewPager2 event is passed
        // on; without this the indicator would stay put while swiping or after a title tap.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.tabLayout.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.tabLayout.onPageScrollStateChanged(state)
            }
        })
    }

    private fun initViewPager() {
        // Missing extras give exam id 0 and false flags.
        val examId = intent.getIntExtra("exam_id", 0)
        val isModifyEnable = intent.getBooleanExtra("is_modify_enable", false)
        val isKnowledge = intent.getBooleanExtra("is_knowledge", false)
        val list = arrayListOf<BaseFragment>(
            WrongCollectionFragment.newInstance(examId, 1, isModifyEnable, isKnowledge),
            WrongCollectionFragment.newInstance(examId, 2, isModifyEnable, isKnowledge),
        )
        binding.viewPager.adapter = FragmentAdapter(this, list)
        // With two pages the limit is 1, so the other tab's fragment stays created alongside the
        // visible one.
        binding.viewPager.offscreenPageLimit = list.size - 1
    }
}
