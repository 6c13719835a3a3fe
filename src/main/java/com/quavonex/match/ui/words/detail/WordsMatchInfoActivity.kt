/*
 * Shows one match's detail screen as two swipeable pages, the match info page and a words ranking
 * page, both built for the match id passed to start. The tab bar and the ViewPager2 drive each
 * other: tapping a title moves the pager, and the pager's page callback feeds scroll and selection
 * back to the tab bar. A view model supplies toast messages and whether the upload button may
 * appear, and confirming the upload dialog sends the match id to it. An app event can only set a
 * flag, which the next onResume uses to jump to the ranking page.
 */
package com.quavonex.match.ui.words.detail

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseFragment
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.common.ui.dialog.ConfirmExitDialog
import com.quavonex.common.util.EventUtils
import com.quavonex.match.BaseActivity
import com.quavonex.match.R
import com.quavonex.match.databinding.ActivityMatchInfoBinding
import com.quavonex.match.ui.info.MatchInfoFragment
import com.quavonex.match.ui.info.MatchInfoViewModel
import com.quavonex.match.ui.matching.BaseMatchingActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class WordsMatchInfoActivity : BaseActivity() {
    private lateinit var binding: ActivityMatchInfoBinding
    /**
     * Stays 0 when the launching intent carries no "match_id" extra, since that value is the
     * default passed to getIntExtra.
     */
    private var matchId: Int = 0
    private var switchToRank = false
    private lateinit var viewModel: MatchInfoViewModel

    companion object {
        @JvmStatic
        fun start(context: Context, matchId: Int) {
            val intent = Intent(context, WordsMatchInfoActivity::class.java)
            intent.putExtra("match_id", matchId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before initViewPager, because both fragments capture matchId when they are
        // created.
        matchId = intent.getIntExtra("match_id", matchId)
        super.onCreate(savedInstanceState)
        binding = ActivityMatchInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTabLayout()
        initViewPager()
        bindViewModel()
        setListener()
        // The event can arrive while this screen is in the background, so it only records the
        // request and onResume does the page switch.
        EventUtils.subscribe(this, EVENT_CHECK_MATCH_RANK, object : EventUtils.Callback<Any>() {
            override fun onEvent(t: Any) {
                switchToRank = true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before switching, so one event causes only one jump to page 1, the
        // ranking fragment.
        if (switchToRank) {
            switchToRank = false
            binding.viewPager.setCurrentItem(1, false)
        }
        // Runs on every resume, whether or not a page switch happened.
        BaseMatchingActivity.reset()
    }

    private fun initTabLayout() {
        // Titles are matched to pages by index, so this order must stay the same as the fragment
        // list in initViewPager.
        val datas = arrayListOf("活动首页", "排行榜")
        val commonNavigator = CommonNavigator(getContext())
        // Adjust mode lets the two titles share the bar's width instead of scrolling.
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return datas.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = object : SimplePagerTitleView(context) {

                }
                pagerTitleView.typeface = Typeface.DEFAULT_BOLD
                pagerTitleView.textSize = 14f
                pagerTitleView.setOnClickListener {
                    // Smooth scroll on tap; the page callback then moves the indicator, so the
                    // title does not update it directly.
                    binding.viewPager.setCurrentItem(index, true)
                }
                pagerTitleView.text = datas[index]
                pagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.colorTheme)
                pagerTitleView.normalColor = ContextCompat.getColor(context, R.color.primary_text_color)
                return pagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY uses lineWidth as a fixed indicator length of 20dp rather than the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(ContextCompat.getColor(context, R.color.colorTheme))
                indicator.lineWidth = SizeUtils.dp2px(20f).toFloat()
                indicator.roundRadius = SizeUtils.dp2px(1.5f).toFloat()
                indicator.yOffset = SizeUtils.dp2px(4f).toFloat()
                return indicator
            }

        }
        binding.tabLayout.navigator = commonNavigator
        binding.tabLayout.visibility = View.VISIBLE
        // Registered before initViewPager sets the adapter, so page events reach the tab bar from
        // the first layout.
        binding.viewPager.registerOnPageChangeCallback(callback)
    }


    private fun initViewPager() {
        val fragments = arrayListOf<BaseFragment>(
                MatchInfoFragment.newInstance(matchId),
                WordsMatchRankFragment.newInstance(matchId))
        val adapter = FragmentAdapter(this, fragments)
        binding.viewPager.adapter = adapter
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(MatchInfoViewModel::class.java)
        viewModel.message.observe(this, Observer {
            showToast(it)
        })
        // Only ever shows the button; a false value leaves it as it is.
        viewModel.showUploadButton.observe(this, Observer {
            if (it) {
                binding.tvUpload.visibility = View.VISIBLE
            }
        })
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvUpload.throttleClick {
            showDialog()
        }
    }

    private fun showDialog() {
        val dialog = ConfirmExitDialog.newInstance("将上传本场比赛您的答题数据")
        dialog.setTitle("上传日志")
        dialog.showIcon(false)
        dialog.onConfirm = {
            viewModel.upload(matchId)
        }
        dialog.show(supportFragmentManager, "dialog")
    }

    /**
     * Forwards each pager event unchanged to the tab bar, keeping the indicator aligned while
     * swiping.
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
}
