/*
 * Shows a homework's catalog as tabs. The job id comes from the arguments, the HomeworkDetails
 * come from setHomeworkDetails, and both go to ReviewTextbookHomeworkViewModel, which is then
 * asked to load. When the model's data list arrives, each top-level catalog entry becomes one tab
 * title plus one CatalogHomeworkFragment built from its childList, and the tab strip and
 * ViewPager2 are built from those two lists. A page callback passes the pager's scroll and
 * selection events to the tab strip so the two stay in step, and endTime updates fill a deadline
 * label.
 */
package com.quavonex.homework.ui.textbook.review.catalog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseFragment
import com.quavonex.common.ui.FragmentAdapter2
import com.quavonex.homework.R
import com.quavonex.homework.databinding.FragmentTextbookCatalogHomeworkBinding
import com.quavonex.homework.network.HomeworkCatalog
import com.quavonex.homework.network.HomeworkDetails
import com.quavonex.homework.ui.textbook.review.ReviewTextbookHomeworkViewModel

import kotlin.math.min

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TextbookCatalogHomeworkFragment : BaseFragment() {

    companion object {
        /**
         * newInstance stores the id under "job_id" and onCreate reads that same key back, so the
         * two keys must match.
         */
        @JvmStatic
        fun newInstance(jobId: Int): TextbookCatalogHomeworkFragment {
            val fragment = TextbookCatalogHomeworkFragment()
            val args = Bundle()
            args.putInt("job_id", jobId)
            fragment.arguments = args
            return fragment
        }
    }

    internal lateinit var binding: FragmentTextbookCatalogHomeworkBinding
    private lateinit var viewModel: ReviewTextbookHomeworkViewModel

    private var jobId: Int = 0
    private var homeworkDetails: HomeworkDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or the key is missing, jobId keeps its default of 0.
        arguments?.let { jobId = it.getInt("job_id", jobId) }
    }

    /**
     * This only takes effect if called before onViewCreated, because bindViewModel copies the
     * field into the model once. It is not stored in the arguments, so a fragment recreated by the
     * system starts with null.
     */
    fun setHomeworkDetails(homeworkDetails: HomeworkDetails?) {
        this.homeworkDetails = homeworkDetails
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTextbookCatalogHomeworkBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViewModel must run first: it assigns the lateinit viewModel that loadData uses. In
        // the reverse order, accessing the lateinit property would throw.
        bindViewModel()
        loadData()
    }

    private fun bindViewModel() {
        // The model is scoped to this fragment, so it outlives configuration changes together with
        // the fragment but is not shared with the host.
        viewModel = ViewModelProvider(this).get(
            ReviewTextbookHomeworkViewModel::class.java
        )
        viewModel.homeworkDetails = homeworkDetails
        // Both observers are tied to viewLifecycleOwner, so they detach when the view is destroyed
        // and attach again when it is recreated.
        viewModel.endTime.observe(viewLifecycleOwner) { time: String -> showEndTime(time) }
        viewModel.data.observe(viewLifecycleOwner) { data: List<HomeworkCatalog> ->
            hideLoading()
            // Titles and pages are appended in the same loop, so tab i always matches page i. An
            // empty list gives no tabs and an empty pager, but the loading state is still cleared.
            val tabList: MutableList<String> = ArrayList()
            val fragmentList: MutableList<Fragment> = ArrayList()
            for (item in data) {
                // Tab title is at most the first 7 characters of the catalog name
                tabList.add(
                    item.name?.let { name ->
                        name.substring(0, min(7, name.length)).trim()
                    } ?: ""
                )
                // Example for the title trimming above: the name "Unit 1 Hello" gives substring
                // "Unit 1 ", which trims to "Unit 1". A null name gives an empty title.
                fragmentList.add(
                    CatalogHomeworkFragment.newInstance(
                        viewModel.courseId,
                        viewModel.homeworkId,
                        jobId,
                        ArrayList(item.childList)
                    )
                )
            }
            initTabLayout(tabList)
            initViewPager(fragmentList)
        }
    }

    override fun loadData() {
        showLoading()
        // The loading indicator shown just above is hidden in the data observer, so it stays
        // visible until the model posts a list.
        viewModel.loadData(jobId)
    }

    /**
     * Tapping a title makes the pager smooth-scroll to that index. SimplePagerTitleView switches
     * between selectedColor and normalColor as selection changes.
     */
    private fun initTabLayout(tabList: List<String>) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = object : SimplePagerTitleView(context) {}
                titleView.typeface = Typeface.DEFAULT_BOLD
                titleView.textSize = 14f
                titleView.setOnClickListener { binding.viewPager.setCurrentItem(index, true) }
                titleView.text = tabList[index]
                titleView.selectedColor = ContextCompat.getColor(
                    context,
                    R.color.colorTheme
                )
                titleView.normalColor = ContextCompat.getColor(
                    context,
                    R.color.primary_text_color
                )
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY makes the line use the fixed lineWidth of 20dp instead of the
                // title's width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.setColors(
                    ContextCompat.getColor(
                        context,
                        R.color.colorTheme
                    )
                )
                linePagerIndicator.lineWidth = SizeUtils.dp2px(20f).toFloat()
                linePagerIndicator.roundRadius = SizeUtils.dp2px(1.5f).toFloat()
                linePagerIndicator.yOffset = SizeUtils.dp2px(4f).toFloat()
                return linePagerIndicator
            }
        }
        binding.tabLayout.navigator = commonNavigator
        // The tab strip does not watch ViewPager2 itself, so the strip only follows swipes because
        // of this callback.
        binding.viewPager.registerOnPageChangeCallback(callback)
    }

    private fun initViewPager(fragmentList: List<Fragment>) {
        val fragmentAdapter = FragmentAdapter2(this, fragmentList)
        binding.viewPager.adapter = fragmentAdapter
        // ViewPager2 rejects a limit below 1 unless it is the default, so a single page must skip
        // this step. With four pages the limit is 3, which keeps every page alive.
        if (fragmentList.size > 1) {
            binding.viewPager.offscreenPageLimit = fragmentList.size - 1
        }
    }

    private fun showEndTime(time: String) {
        // The span covers indices 0 to 7, which is exactly the seven-character label before the
        // time. The time itself keeps the TextView's own color.
        val builder = SpannableStringBuilder("作业截止时间：$time")
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#5C6371")),
            0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvEndTime.text = builder
    }

    /**
     * The callback is created with the fragment but reads binding only when an event fires, which
     * happens after initTabLayout has registered it.
     */
    private val callback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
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
}
