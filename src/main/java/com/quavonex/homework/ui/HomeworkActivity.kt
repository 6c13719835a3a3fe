/*
 * Hosts the homework screen: three HomeworkFragment pages in a ViewPager2 under a tab indicator,
 * plus two buttons that open HomeworkListActivity. The tabs and pager are linked both ways. A
 * title click sets the pager item, and a page-change callback forwards every scroll and selection
 * event to the indicator. When started with a positive homework id, the activity at once asks
 * ActivityJumpUtil to open a question or review screen, chosen by type, passing
 * REQUEST_CODE_SUBMIT. A matching result posts EVENT_UPDATE_HOMEWORK_SUBMITTED through EventUtils.
 * On destroy it clears HomeworkViewModel.subjectData.
 */
package com.quavonex.homework.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseActivity
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.EventUtils
import com.quavonex.homework.R
import com.quavonex.homework.databinding.ActivityHomeworkBinding
import com.quavonex.homework.ui.list.HomeworkListActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Top-level event keys; this class posts only the submitted one, after a matching result in
 * onActivityResult.
 */
const val EVENT_UPDATE_HOMEWORK_SUBMITTED = "UPDATE_HOMEWORK_SUBMITTED"
const val EVENT_UPDATE_HOMEWORK_WRONG = "UPDATE_HOMEWORK_WRONG"

class HomeworkActivity : BaseActivity() {
    companion object {
        /**
         * Given to both jump calls in onCreate; onActivityResult reacts only to results carrying
         * this code.
         */
        const val REQUEST_CODE_SUBMIT = 22323

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, HomeworkActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, homeworkName: String, homeworkId: Int, type: Int) {
            val intent = Intent(context, HomeworkActivity::class.java)
            intent.putExtra("homework_name", homeworkName)
            intent.putExtra("homework_id", homeworkId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityHomeworkBinding
    private var homeworkId = 0
    private var homeworkName: String = ""
    private var type: Int = 1
    /**
     * Forwards each page event to the tab indicator so its highlight follows swipes; registered in
     * initTabLayout.
     */
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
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

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read into fields before super.onCreate; missing extras leave the defaults of
        // id 0 and type 1.
        homeworkName = intent.getStringExtra("homework_name") ?: ""
        homeworkId = intent.getIntExtra("homework_id", homeworkId)
        type = intent.getIntExtra("type", type)
        super.onCreate(savedInstanceState)
        binding = ActivityHomeworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTabLayout()
        initViewPager()
        setListener()
        // Example: start(ctx, name, 7, 2) opens the review screen for id 7; the plain start(ctx)
        // leaves id 0, so nothing opens.
        if (homeworkId > 0) {
            if (type == 1) {
                ActivityJumpUtil.jumpHomeworkQuestion(
                    this,
                    homeworkName,
                    homeworkId,
                    false,
                    REQUEST_CODE_SUBMIT
                )
            } else {
                ActivityJumpUtil.jumpHomeworkReview(
                    this,
                    homeworkName,
                    homeworkId,
                    REQUEST_CODE_SUBMIT
                )
            }
        }
    }

    private fun setListener() {
        binding.homeworkAnswer.setOnClickListener {
            HomeworkListActivity.start(this, 4)
        }
        binding.homeworkWrong.setOnClickListener {
            HomeworkListActivity.start(this, 5)
        }
    }

    private fun initTabLayout() {

        // One title per fragment built in initViewPager; tab index equals page index, so both
        // lists must stay in the same order.
        val titles = arrayListOf(
            "\u5f85\u5b8c\u6210",
            "\u5df2\u63d0\u4ea4",
            "\u5df2\u6279\u9605"
        )
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the titles evenly across the tab bar's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = object : SimplePagerTitleView(context) {}
                titleView.typeface = Typeface.DEFAULT_BOLD
                titleView.textSize = 16f
                // Scrolls the pager to this title's index with animation, and the page callback
                // then moves the indicator.
                titleView.setOnClickListener {
                    binding.viewPager.setCurrentItem(index, true)
                }
                titleView.text = titles[index]
                titleView.selectedColor =
                    ContextCompat.getColor(context, R.color.primary_text_color)
                titleView.normalColor = Color.parseColor("#66768A")
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth instead of the title width;
                // dp values become pixels, e.g. 20dp is 60px at density 3.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(ContextCompat.getColor(context, R.color.colorTheme))
                indicator.lineWidth = SizeUtils.dp2px(20f).toFloat()
                indicator.roundRadius = SizeUtils.dp2px(1.5f).toFloat()
                indicator.yOffset = SizeUtils.dp2px(4f).toFloat()
                return indicator
            }
        }
        binding.tabLayout.navigator = commonNavigator
        binding.viewPager.registerOnPageChangeCallback(callback)
    }

    private fun initViewPager() {
        // Pages are created with arguments 1, 2 and 3, in the same order as the tab titles.
        val fragments = arrayListOf(
            HomeworkFragment.newInstance(1),
            HomeworkFragment.newInstance(2),
            HomeworkFragment.newInstance(3)
        )
        val adapter = FragmentAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        // With 3 fragments the limit is 2, so every page stays created while swiping; the guard
        // avoids setting 0, which ViewPager2 rejects.
        if (fragments.size > 1) {
            binding.viewPager.offscreenPageLimit = fragments.size - 1
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 4855 under the submit request code posts the refresh event; any other
        // result, including a cancel, is ignored.
        if (resultCode == 4855 && requestCode == REQUEST_CODE_SUBMIT) {
            EventUtils.postEvent(EVENT_UPDATE_HOMEWORK_SUBMITTED)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared subjectData on HomeworkViewModel when this screen is destroyed, so it
        // is not carried into a later visit.
        HomeworkViewModel.subjectData.clear()
    }
}
