/*
 * Builds the study report screen from two tabs bound to a ViewPager2 of two record fragments, plus
 * summary figures filled from the ViewModel's studyData. onCreate wires the pager and the observer
 * before loadData, so the first result finds its observer in place. Tapping a tab moves the pager,
 * and the registered callback moves the tab indicator when the page changes.
 */
package com.quavonex.main.ui.mine.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.getViewPager2PageChangeCallback
import com.quavonex.common.util.getWrapNavigator
import com.quavonex.main.databinding.ActivityStudyReportBinding
import com.quavonex.main.ui.BaseActivity

/**
 * 学习报告：学习时长与刷题统计，下方分页为学习记录和做题记录。
 */
class StudyReportActivity : BaseActivity() {

    private lateinit var binding: ActivityStudyReportBinding
    private lateinit var viewModel: StudyReportViewModel

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, StudyReportActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudyReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        initViewPager()
        bindViewModel()
        loadData()
    }

    private fun initViewPager() {
        // Tab 0 is the study records, tab 1 the practice records; titles and pages keep one order.
        val tabs = arrayListOf("学习记录", "做题记录")
        binding.tabLayout.navigator = getWrapNavigator(this, tabs) {
            binding.viewPager.setCurrentItem(it, true)
        }
        binding.viewPager.adapter = FragmentAdapter(
            this, listOf(StudyRecordFragment.newInstance(), PracticeRecordFragment.newInstance())
        )
        // Keeps the indicator in step when the page is swiped rather than tapped.
        binding.viewPager.registerOnPageChangeCallback(getViewPager2PageChangeCallback(binding.tabLayout))
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(StudyReportViewModel::class.java)
        viewModel.studyData.observe(this) {
            // A failed load posts null and leaves the figures as laid out.
            it ?: return@observe
            // Missing counts show as 0.
            binding.tvTotalStudyDuration.text = "${it.totalStudyDuration ?: 0}"
            binding.tvTodayStudyDuration.text = "${it.todayStudyDuration ?: 0}"
            binding.tvTotalPracticeCount.text = "${it.totalPracticeCount ?: 0}"
            binding.tvTodayPracticeCount.text = "${it.todayPracticeCount ?: 0}"
            // Accuracy gets no decimals and a percent sign, for example 87.6 becomes 88%.
            binding.tvAccuracy.text = StringUtil.format("%.0f%%", it.practiceAccuracy)
        }
    }

    /**
     * Asks the ViewModel for the figures, which arrive through studyData.
     */
    override fun loadData() {
        viewModel.loadData()
    }
}
