/*
 * Shows match categories as a tab bar over a ViewPager2 of list pages. The fragment observes
 * MatchViewModel.list and puts an extra id-0 category in front. It builds the tab titles and one
 * MatchListFragment per category from that same list, so tab index equals page index. Data loads
 * on the first resume and on pull-to-refresh. Each non-empty result rebuilds the tabs and pages,
 * and a shared page-change callback keeps the tab bar and the saved page index in step with the
 * pager.
 */
package com.quavonex.match.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseFragment
import com.quavonex.match.R
import com.quavonex.match.databinding.FragmentMatchBinding
import com.quavonex.match.network.model.MatchCategory
import com.quavonex.match.ui.list.MatchListFragment

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MatchFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): MatchFragment {
            return MatchFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Set in onCreateView and used by the observer, the click listeners and the page callback, so
     * none of them may run before the view exists.
     */
    private lateinit var binding: FragmentMatchBinding

    private lateinit var viewModel: MatchViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMatchBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before any loadData call, because loadData uses the lateinit viewModel.
        // onResume comes after onViewCreated, so the first load is covered.
        bindViewModel()
        binding.refreshLayout.setOnRefreshListener { loadData() }
    }

    /**
     * The flag lives on the fragment, not on its view, so only the first resume of this instance
     * loads. Later loads come from pull-to-refresh.
     */
    private var isFirst = true
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            loadData()
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[MatchViewModel::class.java]
        viewModel.list.observe(viewLifecycleOwner) {
            // The refresh is ended before the empty check so the spinner stops even when nothing
            // came back. An empty result leaves the current tabs and pages as they are.
            binding.refreshLayout.finishRefresh()
            if (it.isEmpty()) {
                return@observe
            }
            // For two server categories the list becomes three entries, and page 0 is
            // MatchListFragment.newInstance(0).
            val list = arrayListOf(MatchCategory(0, "全部"))
            list.addAll(it)
            val tabList = list.map {
                it.name
            }
            initTabLayout(tabList)


            // Every non-empty result creates fresh list fragments and a new adapter.
            initViewPager(list.map {
                MatchListFragment.newInstance(it.id)
            })

        }

    }

    override fun loadData() {
        viewModel.loadData()
    }

    private fun initTabLayout(tabList: List<String>) {
        // A new navigator and adapter replace the previous ones on every rebuild.
        binding.tabLayout.navigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabList.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return object : SimplePagerTitleView(context) {}.apply {
                        typeface = Typeface.DEFAULT_BOLD
                        textSize = 14F
                        setOnClickListener {
                            // A click only moves the pager. The tab highlight then follows through
                            // the page-change callback.
                            binding.viewPager.setCurrentItem(index, true)
                        }
                        text = tabList[index]
                        selectedColor = ContextCompat.getColor(context, R.color.colorTheme)
                        normalColor = ContextCompat.getColor(context, R.color.primary_text_color)
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws the line at the fixed 20 dp lineWidth instead of the
                        // title's width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        setColors(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTheme
                            )
                        )
                        lineWidth = SizeUtils.dp2px(20F).toFloat()
                        roundRadius = SizeUtils.dp2px(1.5F).toFloat()
                        yOffset = SizeUtils.dp2px(4F).toFloat()
                    }
                }

            }
        }
        // The tab bar is not bound to the pager directly, so pager events reach it only through
        // this callback.
        binding.viewPager.registerOnPageChangeCallback(callback)
    }

    /**
     * This index survives rebuilds, so a refresh reopens the page the user last selected.
     */
    private var currentPageIndex = 0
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
            currentPageIndex = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding.tabLayout.onPageScrollStateChanged(state)
        }
    }

    private fun initViewPager(fragmentList: List<Fragment>) {
        val adapter = FragmentAdapter(this, fragmentList)
        binding.viewPager.adapter = adapter
        // ViewPager2 rejects a limit below 1, so a single page keeps the default. With four pages
        // the limit is 3, which keeps every page alive.
        if (fragmentList.size > 1) {
            binding.viewPager.offscreenPageLimit = fragmentList.size - 1
        }
        // The saved index is reset when the category count has shrunk. For example, index 4 with
        // only three pages becomes 0.
        if (currentPageIndex < 0 || currentPageIndex >= fragmentList.size) {
            currentPageIndex = 0
        }

        // The page is restored without animation, so the rebuild does not visibly scroll.
        binding.viewPager.setCurrentItem(currentPageIndex, false)
    }


}
