/*
 * Shows an existing homework read-only by reusing the create-homework layout, with the confirm
 * button hidden, the name field locked and the end-time drawables cleared. The extras set by start
 * fill courseId and homeworkId, which are passed to two fragments in a ViewPager2 linked to a tab
 * bar. The end time shown comes from the view model's LiveData.
 */
package com.quavonex.teacher.ui.homework.review

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.common.util.getViewPager2PageChangeCallback
import com.quavonex.common.util.getWrapNavigator
import com.quavonex.teacher.BaseActivity
import com.quavonex.teacher.databinding.ActivityCreateHomeworkBinding

class ReviewHomeworkActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, courseId: Int, name: String, homeworkId: Int) {
            val intent = Intent(context, ReviewHomeworkActivity::class.java)
            intent.putExtra("course_id", courseId)
            intent.putExtra("name", name)
            intent.putExtra("homework_id", homeworkId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityCreateHomeworkBinding
    private lateinit var viewModel: ReviewHomeworkViewModel
    /**
     * Used as the getIntExtra default, so it stays 0 when the Intent lacks the extra.
     */
    private var homeworkId = 0
    private var courseId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing name becomes empty text.
        val name = intent.getStringExtra("name") ?: ""
        courseId = intent.getIntExtra("course_id", courseId)
        homeworkId = intent.getIntExtra("homework_id", homeworkId)
        super.onCreate(savedInstanceState)
        binding = ActivityCreateHomeworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The create layout is shown for viewing only, so the confirm action is hidden and the
        // name cannot be edited.
        binding.tvConfirm.visibility = View.GONE
        binding.etInput.isEnabled = false
        binding.etInput.setText(name)
        binding.titleBar.setTitle("查看作业")
        // Clearing all four drawables leaves the end time as plain displayed text.
        binding.tvEndTime.setCompoundDrawables(null, null, null, null)
        bindViewModel()
        // Label order must match fragmentList order, because tab index i selects page i.
        val tabList = arrayListOf("课本学习", "练习巩固")
        initTabLayout(tabList)
        val fragmentList = arrayListOf(
            ReviewEnglishHomeworkFragment.newInstance(courseId, homeworkId),
            ReviewEnglishPracticeFragment.newInstance(courseId, homeworkId),
        )
        initViewPager(fragmentList)
    }

    /**
     * A tab click scrolls the pager with animation, and the page callback updates the tab bar, so
     * each stays in step with the other.
     */
    private fun initTabLayout(tabList: List<String>) {
        binding.tabLayout.setNavigator(getWrapNavigator(this, tabList, onTabClick = {
            binding.viewPager.setCurrentItem(it, true)
        }))

        binding.viewPager.registerOnPageChangeCallback(
            getViewPager2PageChangeCallback(binding.tabLayout)
        )
    }

    private fun initViewPager(fragmentList: List<Fragment>) {
        val adapter = FragmentAdapter(this, fragmentList)
        binding.viewPager.adapter = adapter
        // With two pages the limit is 1, so both fragments stay created while switching tabs; a
        // single page keeps the default.
        if (fragmentList.size > 1) {
            binding.viewPager.offscreenPageLimit = fragmentList.size-1
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[ReviewHomeworkViewModel::class.java]
        viewModel.endTime.observe(this) {
            // A null or empty end time leaves the text already in the layout.
            if (!it.isNullOrEmpty()) {
                binding.tvEndTime.text = it
            }
        }
    }

}
