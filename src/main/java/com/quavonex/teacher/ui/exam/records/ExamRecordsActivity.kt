/*
 * Hosts a two-page ViewPager2 with the unpublished exam records fragment and a published exam
 * fragment, under a MagicIndicator tab strip. A page-change callback forwards scroll events to the
 * strip and shows the manage button only on page 0. The manage button toggles its own selected
 * state and passes that boolean to the records fragment. Pull-to-refresh asks the activity-scoped
 * view model to reload, and any new unpublished list stops the spinner.
 */
package com.quavonex.teacher.ui.exam.records

import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import com.quavonex.teacher.BaseActivity
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.ActivityTeacherExamRecordsBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ExamRecordsActivity : BaseActivity() {
    lateinit var binding: ActivityTeacherExamRecordsBinding
    /**
     * Placed at page 0 of the pager; after recreation the pager restores its own instance, which
     * the manage button looks up instead.
     */
    private val unpublishedFragment = ExamRecordsFragment.newInstance()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ExamRecordsActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeacherExamRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTabLayout()
        initViewPager()
        binding.tvManage.throttleClick(300) {
            // The button's selected flag is the only record of manage mode; its label and colour
            // are set to match, and that flag is what the fragment receives.
            if (binding.tvManage.isSelected) {
                binding.tvManage.isSelected = false
                binding.tvManage.text = "管理"
                binding.tvManage.setTextColor(Color.parseColor("#0F1D34"))
            } else {
                binding.tvManage.isSelected = true
                binding.tvManage.text = "完成"
                binding.tvManage.setTextColor(Color.parseColor("#00D090"))
            }
            // Takes the first attached ExamRecordsFragment the manager holds. It falls back to the
            // field when none is attached yet, for example on a tap before the pager has added its
            // pages.
            val target = supportFragmentManager.fragments
                .firstOrNull { it is ExamRecordsFragment && it.isAdded } as? ExamRecordsFragment
                ?: unpublishedFragment
            target.changeManage(binding.tvManage.isSelected)
        }
        bindViewModel()
    }

    private fun bindViewModel() {
        // Scoped to the activity, so the same view model instance survives configuration changes.
        val viewModel =
            ViewModelProvider(this).get(ExamRecordsViewModel::class.java)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadData()
        }
        // Any emission ends the refresh animation, including the first. The list contents are not
        // read here.
        viewModel.unpublishedList.observe(this, Observer {
            binding.refreshLayout.finishRefresh()
        })
    }

    private fun initTabLayout() {
        val titles = arrayListOf("待发布", "已发布")
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = object : SimplePagerTitleView(context) {}
                titleView.typeface = Typeface.DEFAULT_BOLD
                titleView.textSize = 16f
                // Tapping a title only moves the pager, smoothly. The indicator then follows
                // through the page callback rather than being set directly.
                titleView.setOnClickListener {
                    binding.viewPager.setCurrentItem(index, true)
                }
                titleView.text = titles[index]
                titleView.selectedColor = ContextCompat.getColor(context, R.color.primary_text_color)
                titleView.normalColor = Color.parseColor("#66768A")
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 32 dp instead of
                // stretching it to the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(ContextCompat.getColor(context, R.color.colorTheme))
                indicator.lineWidth = SizeUtils.dp2px(32f).toFloat()
                indicator.roundRadius = SizeUtils.dp2px(1.5f).toFloat()
                indicator.yOffset = SizeUtils.dp2px(4f).toFloat()
                return indicator
            }
        }

        binding.tabLayout.navigator = commonNavigator
        // callback is a property initialised during construction, so it is already non-null here
        // even though it is declared further down.
        binding.viewPager.registerOnPageChangeCallback(callback)
    }

    private fun initViewPager() {
        val items = arrayListOf<BaseFragment>(
            unpublishedFragment, PublishedExamFragment.newInstance()
        )
        val adapter = FragmentAdapter(this, items)
        binding.viewPager.adapter = adapter
        // With two pages the limit is 1, so both fragments stay created while switching tabs and
        // keep their state.
        if (items.size > 1) binding.viewPager.offscreenPageLimit = items.size - 1
    }

    private val callback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Forwards raw scroll progress so the indicator line slides along with the swipe.
                binding.tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabLayout.onPageSelected(position)
                // INVISIBLE keeps the button's layout space. Manage mode is not reset when leaving
                // page 0, so returning shows the same state.
                binding.tvManage.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.tabLayout.onPageScrollStateChanged(state)
            }
        }
}
