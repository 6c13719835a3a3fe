/*
 * Lists study records with one tab and one StudyRecordsFragment per subject. onCreate wires the
 * pager to the tab strip, then observes the view model's subject list and, on each emission,
 * rebuilds the tab titles and pages from it. loadData asks the view model to fetch, so the
 * observer is registered before it runs.
 */
package com.quavonex.main.ui.textbook.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.common.util.getViewPager2PageChangeCallback
import com.quavonex.common.util.getWrapNavigator
import com.quavonex.main.databinding.ActivityStudyRecordsBinding
import com.quavonex.main.ui.BaseActivity

/**
 * 学习记录：每个科目一页
 */
class StudyRecordsActivity : BaseActivity() {

    private lateinit var binding: ActivityStudyRecordsBinding
    private lateinit var viewModel: StudyRecordsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudyRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle("学习记录")
        // Registered once; it keeps the indicator in step with swipes while the navigator itself
        // is replaced on each new list.
        binding.viewPager.registerOnPageChangeCallback(getViewPager2PageChangeCallback(binding.tabLayout))

        viewModel = ViewModelProvider(this)[StudyRecordsViewModel::class.java]
        viewModel.subjectList.observe(this) { list ->
            val fragmentList: List<Fragment> = list.map { StudyRecordsFragment.newInstance(it.id) }
            // A subject with no name gets an empty title; tapping tab index it moves the pager to
            // that page.
            binding.tabLayout.navigator = getWrapNavigator(context, list.map { it.name ?: "" }) {
                binding.viewPager.currentItem = it
            }
            binding.viewPager.adapter = FragmentAdapter(this, fragmentList)
        }
        loadData()
    }

    override fun loadData() {
        viewModel.loadData()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, StudyRecordsActivity::class.java))
        }
    }
}
