/*
 * Shows one tab per catalog of a student's textbook homework, together with the homework deadline.
 * onViewCreated binds the view model before loading, so the data and endTime observers are in
 * place when results arrive, and the loading state shown by loadData is cleared by the data
 * observer. Each catalog emission becomes a list of tab titles and a matching list of child
 * fragments. These feed a CommonNavigator tab bar and a ViewPager2 that are linked by a
 * page-change callback, and the ids come from arguments written by newInstance.
 */
package com.quavonex.teacher.ui.homework.check

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseFragment
import com.quavonex.common.ui.FragmentAdapter2
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.FragmentTeacherCheckTextbookHomeworkBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class CheckTextbookHomeworkFragment : BaseFragment() {

    lateinit var binding: FragmentTeacherCheckTextbookHomeworkBinding
    private var homeworkId: Int = 0
    private var studentId: Int = 0
    private lateinit var viewModel: CheckTextbookHomeworkViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            homeworkId = getInt("homework_id", homeworkId)
            studentId = getInt("student_id", studentId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTeacherCheckTextbookHomeworkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        loadData()
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(CheckTextbookHomeworkViewModel::class.java)
        // Each emission rebuilds the tabs and pages from the full catalog list; this observer is
        // bound to the host activity's lifecycle, while endTime below uses the view's.
        viewModel.data.observe(requireActivity(), Observer {
            hideLoading()
            val titleList = ArrayList<String>()
            val fragmentList = ArrayList<Fragment>()
            it.forEach { catalog ->
                // Tab titles show at most the first 7 characters of the catalog name
                titleList.add(catalog.name?.substring(0, Math.min(7, catalog.name.length))?.trim() ?: "")
                // Each page gets a new ArrayList built from that catalog's children, at the same
                // index as its title.
                fragmentList.add(CheckEnglishHomeworkFragment.newInstance(ArrayList(catalog.childList)))
            }
            initTabLayout(titleList)
            initViewPager(fragmentList)
        })
        viewModel.endTime.observe(viewLifecycleOwner, Observer {
            showEndTime(it)
        })
    }

    /**
     * Called from onViewCreated after bindViewModel; results reach the screen only through the
     * observers, not through a return value.
     */
    override fun loadData() {
        showLoading()
        viewModel.loadData(homeworkId, studentId)
    }

    private fun initTabLayout(tabList: List<String>) {
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Clicking a title moves the pager to that index; the selected title takes the
                // theme color and the others use the primary text color.
                val titleView = object : SimplePagerTitleView(context) {}
                titleView.typeface = Typeface.DEFAULT_BOLD
                titleView.textSize = 14f
                titleView.setOnClickListener { binding.viewPager.setCurrentItem(index, true) }
                titleView.text = tabList[index]
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorTheme))
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.primary_text_color))
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 20dp rather than at the
                // title's width; all sizes are converted from dp to pixels.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(ContextCompat.getColor(context, R.color.colorTheme))
                indicator.lineWidth = SizeUtils.dp2px(20f).toFloat()
                indicator.roundRadius = SizeUtils.dp2px(1.5f).toFloat()
                indicator.yOffset = SizeUtils.dp2px(4f).toFloat()
                return indicator
            }
        }
        binding.tabLayout.navigator = navigator
        // Registers the callback that forwards pager scrolling and selection to the tab bar so the
        // indicator follows swipes.
        binding.viewPager.registerOnPageChangeCallback(callback)
    }

    private fun initViewPager(fragmentList: List<Fragment>) {
        val adapter = FragmentAdapter2(this, fragmentList)
        binding.viewPager.adapter = adapter
        // All pages stay loaded: with 3 catalogs the limit is 2, and a single catalog skips this
        // because a limit of 0 is rejected.
        if (fragmentList.size > 1) {
            binding.viewPager.offscreenPageLimit = fragmentList.size - 1
        }
    }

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

    private fun showEndTime(time: String) {
        val spannableString = SpannableStringBuilder("作业截止时间：$time")
        // Colors only the first 7 characters, which are the fixed label before the time, so the
        // label's length and this end index must change together.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#5C6371")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvEndTime.text = spannableString
    }

    companion object {

        @JvmStatic
        fun newInstance(homeworkId: Int, studentId: Int): CheckTextbookHomeworkFragment {
            return CheckTextbookHomeworkFragment().apply {
                // Keys match those read in onCreate; a fragment created without these arguments
                // keeps both ids at 0.
                arguments = Bundle().apply {
                    putInt("homework_id", homeworkId)
                    putInt("student_id", studentId)
                }
            }
        }
    }
}
