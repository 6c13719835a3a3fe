/*
 * Hosts a match page with two pages (match info and award results) in a ViewPager2, topped by a
 * MagicIndicator tab strip. Page events from the pager are passed to the strip, and tapping a
 * title moves the pager. The strip and swiping start out disabled. They are turned on only when
 * the observed MatchInfo reports showResult. Callers open the screen through start, which passes
 * the match id as an extra that onCreate reads back.
 */
package com.quavonex.match.ui.info

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.match.BaseActivity
import com.quavonex.match.R
import com.quavonex.match.databinding.ActivityMatchInfoBinding
import com.quavonex.match.network.model.MatchInfo
import com.quavonex.match.ui.BaseTrackFragment

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Shows the match introduction page; the award results tab is only
 * shown when the loaded match info reports showResult.
 */
class MatchInfoActivity : BaseActivity() {

    /**
     * Stays 0 when the launching intent has no "match_id" extra, and both fragments then receive
     * 0.
     */
    private var matchId = 0
    lateinit var binding: ActivityMatchInfoBinding
    private lateinit var viewModel: MatchInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before any view setup so that initViewPager can hand the id to both fragments.
        matchId = intent.getIntExtra("match_id", matchId)
        super.onCreate(savedInstanceState)
        binding = ActivityMatchInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: tabs and the pager need the binding, and bindViewModel runs last so its
        // first emission can hide what these set up.
        initTabLayout()
        initViewPager()
        bindViewModel()
        setListener()
    }

    private fun initTabLayout() {
        val tabList = arrayListOf("活动首页", "获奖作品公示")
        val commonNavigator = CommonNavigator(getContext())
        // Adjust mode spreads the titles across the full width instead of scrolling them.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    object : SimplePagerTitleView(context) {}
                simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
                simplePagerTitleView.textSize = 14f
                // Title index equals page index, so tabList order must match fragmentList order.
                simplePagerTitleView.setOnClickListener { binding.viewPager.setCurrentItem(index, true) }
                simplePagerTitleView.text = tabList[index]
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.colorTheme)
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.primary_text_color)
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator =
                    LinePagerIndicator(context)
                // MODE_EXACTLY keeps the underline at the fixed 20dp lineWidth no matter how wide
                // the title text is.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(ContextCompat.getColor(context, R.color.colorTheme))
                indicator.lineWidth = SizeUtils.dp2px(20F).toFloat()
                indicator.roundRadius = SizeUtils.dp2px(1.5f).toFloat()
                indicator.yOffset = SizeUtils.dp2px(4f).toFloat()
                return indicator
            }
        }
        binding.tabLayout.navigator = commonNavigator
        // Without this registration the indicator would not follow page changes made by swipes or
        // by setCurrentItem.
        binding.viewPager.registerOnPageChangeCallback(callback)
    }

    /**
     * Initialized when the activity is built, but it reads binding only when the pager fires
     * events, which happens after onCreate has set binding.
     */
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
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
        // Index 0 is the info page and index 1 is the results page, matching the tab titles.
        val fragmentList = arrayListOf<BaseTrackFragment>(
            MatchInfoFragment.newInstance(matchId),
            MatchResultFragment.newInstance(matchId)
        )
        val adapter = FragmentAdapter(this, fragmentList)
        binding.viewPager.adapter = adapter
        // Swiping stays off until showResult enables it, so only page 0 can be reached at first.
        binding.viewPager.isUserInputEnabled = false
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(MatchInfoViewModel::class.java)
        // A null info or a null showResult is treated as false, which keeps the tabs hidden and
        // swiping disabled.
        viewModel.matchInfo.observe(this) { info: MatchInfo? ->
            showResult(info?.showResult ?: false)
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
    }

    /**
     * Each emission toggles both settings together, so the tab strip and swiping are always on or
     * off as a pair.
     */
    private fun showResult(showResult: Boolean) {
        if (showResult) {
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.isUserInputEnabled = true
        } else {
            binding.tabLayout.visibility = View.GONE
            binding.viewPager.isUserInputEnabled = false
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, matchId: Int) {
            val intent = Intent(context, MatchInfoActivity::class.java)
            // The key must match the one read in onCreate, or the activity falls back to id 0.
            intent.putExtra("match_id", matchId)
            context.startActivity(intent)
        }
    }
}
