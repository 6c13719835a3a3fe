/*
 * Hosts a two-page screen for checking one student's homework. The homework and student ids arrive
 * as intent extras and are passed to both page fragments. A tab navigator and a ViewPager2 are
 * kept in step through a page-change callback, and start builds the intent and either launches it
 * through a result launcher or starts the activity directly.
 */
package com.quavonex.teacher.ui.homework.check

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.quavonex.common.BaseActivity
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.common.util.getWrapNavigator
import com.quavonex.teacher.databinding.ActivityTeacherCheckTexbookHomeworkBinding

class CheckTextbookHomeworkActivity : BaseActivity() {

    private lateinit var binding: ActivityTeacherCheckTexbookHomeworkBinding
    private var homeworkId: Int = 0
    private var studentId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate so the fields are set before base-class setup
        // runs; a missing extra leaves the id at 0.
        homeworkId = intent.getIntExtra("homework_id", homeworkId)
        studentId = intent.getIntExtra("student_id", studentId)
        super.onCreate(savedInstanceState)
        binding = ActivityTeacherCheckTexbookHomeworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The two titles line up by index with the two fragments passed below, so both lists must
        // keep the same order and length.
        initTabLayout(arrayListOf("课本学习", "练习巩固"))
        initViewPager(arrayListOf(
                CheckTextbookHomeworkFragment.newInstance(homeworkId, studentId),
                CheckEnglishPracticeFragment.newInstance(homeworkId, studentId)))
    }

    private fun initTabLayout(tabList: List<String>) {
        binding.tabLayout.navigator = getWrapNavigator(context, tabList) { index ->
            binding.viewPager.setCurrentItem(index, true)
        }
        binding.viewPager.registerOnPageChangeCallback(callback)
    }

    private fun initViewPager(fragmentList: List<Fragment>) {
        val adapter = FragmentAdapter(this, fragmentList)
        binding.viewPager.adapter = adapter
        // Keeps every page alive off screen: with two pages the limit is 1, and a single page
        // skips this because ViewPager2 rejects a limit of 0.
        if (fragmentList.size > 1) {
            binding.viewPager.offscreenPageLimit = fragmentList.size - 1
        }
    }

    /**
     * Forwards pager events to the tab navigator so its indicator follows swipes; as a property
     * initializer it exists before onCreate registers it.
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

    companion object {

        @JvmStatic
        fun start(context: Context, homeworkId: Int, studentId: Int, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(context, CheckTextbookHomeworkActivity::class.java)
            intent.putExtra("homework_id", homeworkId)
            intent.putExtra("student_id", studentId)
            // launch returns Unit, so the elvis branch runs only when no launcher was given.
            launcher?.launch(intent) ?: context.startActivity(intent)
        }
    }

}
