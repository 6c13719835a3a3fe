/*
 * Shows the review screen for one textbook homework job whose id arrives in the "job_id" extra.
 * After setup, loadData fetches the homework detail off the main thread and then builds the pages
 * on the main thread. When isEnglish is 0 it shows only a practice page; otherwise it shows a
 * catalog page and a practice page under tabs. Tab clicks and pager movement are kept in step
 * through a shared ViewPager2 callback. A submitted practice result marks this activity's own
 * result OK and posts the catalog id as an event.
 */
package com.quavonex.homework.ui.textbook.review

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.quavonex.common.BaseActivity
import com.quavonex.common.getResponseData
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.getWrapNavigator
import com.quavonex.homework.databinding.ActivityReviewTexbookHomeworkBinding
import com.quavonex.homework.network.Network
import com.quavonex.homework.ui.textbook.review.catalog.TextbookCatalogHomeworkFragment
import com.quavonex.homework.ui.textbook.review.practice.PracticeHomeworkFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReviewTextbookHomeworkActivity : BaseActivity() {

    /**
     * Stays 0 unless the launching intent carries "job_id".
     */
    var jobId = 0
    lateinit var binding: ActivityReviewTexbookHomeworkBinding

    companion object {
        /**
         * Matched in onActivityResult to pick out results from the practice screen.
         */
        const val REQUEST_CODE_PRACTICE = 1234

        @JvmStatic
        fun start(context: Context, jobId: Int, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(context, ReviewTextbookHomeworkActivity::class.java)
            intent.putExtra("job_id", jobId)
            launcher?.launch(intent) ?: context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so jobId already holds the extra's value while the base
        // class sets up.
        jobId = intent.getIntExtra("job_id", jobId)
        super.onCreate(savedInstanceState)
        binding = ActivityReviewTexbookHomeworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadData()
    }

    override fun loadData() {
        // The request runs on the IO dispatcher and the UI work switches to Main, because views
        // may only be touched on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val homeworkDetail =
                getResponseData { Network.homeworkApi.getTextbookHomework(jobId) }
            withContext(Dispatchers.Main) {
                val fragmentList = mutableListOf<Fragment>()
                val practiceFragment = PracticeHomeworkFragment.newInstance(jobId)
                // The same practice fragment instance is used by both layouts.
                practiceFragment.setHomeworkDetails(homeworkDetail)

                // Only the practice page is shown when isEnglish is 0, without tabs
                if (homeworkDetail?.isEnglish == 0) {
                    binding.titleBar.setTitle("作业-练习巩固")
                    binding.tabLayout.visibility = View.GONE
                    fragmentList.add(practiceFragment)
                } else {
                    val tabList = mutableListOf("课本学习", "练习巩固")
                    initTabLayout(tabList)
                    // The catalog page is added first so its index 0 lines up with the first tab
                    // label.
                    val textbookCatalogHomeworkFragment =
                        TextbookCatalogHomeworkFragment.newInstance(jobId)
                    textbookCatalogHomeworkFragment.setHomeworkDetails(homeworkDetail)
                    fragmentList.add(textbookCatalogHomeworkFragment)
                    fragmentList.add(practiceFragment)
                }

                initViewPager(fragmentList)
            }
        }
    }

    /**
     * Tab clicks scroll the pager smoothly, and the callback forwards pager movement back to the
     * tab indicator; this wiring happens only in the two-page layout.
     */
    private fun initTabLayout(tabList: MutableList<String>) {
        binding.tabLayout.navigator =
            getWrapNavigator(context, tabList) {
                binding.viewPager.setCurrentItem(
                    it,
                    true
                )
            }
        binding.viewPager.registerOnPageChangeCallback(callback)
    }

    /**
     * A property initializer, so it already exists when initTabLayout registers it, even though it
     * appears later in the class.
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

    private fun initViewPager(fragmentList: List<Fragment>) {
        val adapter = FragmentAdapter(this, fragmentList)
        binding.viewPager.adapter = adapter
        // With two pages the limit becomes 1, which keeps the other page alive; a single page
        // keeps the pager's default.
        if (fragmentList.size > 1) binding.viewPager.offscreenPageLimit = fragmentList.size - 1
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_PRACTICE -> {
                    val isSubmit =
                        data?.getBooleanExtra("is_submit", false) ?: false
                    val catalogId = data?.getIntExtra("catalog_id", 0) ?: 0
                    // catalogId may be 0 here when the extra is absent, and it is still posted.
                    if (isSubmit) {
                        setResult(RESULT_OK)
                        EventUtils.postEvent(
                            catalogId,
                            "EVENT_UPDATE_TEXTBOOK_PRACTICE_CATALOG"
                        )
                    }
                }
            }
        }
    }
}
