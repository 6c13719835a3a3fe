/*
 * Drives two linked tab rows and a list. The ViewModel's testList fills the upper row. Choosing a
 * module copies its tests into examList for the lower row, and choosing a test asks the ViewModel
 * for its collected textbooks, which bookList delivers to the adapter. testList and examList back
 * the navigators, so each change is followed by notifyDataSetChanged. Each new module list selects
 * module 0, which in turn selects its first test when it has one.
 */
package com.quavonex.main.ui.test.collection

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseActivity
import com.quavonex.common.util.Util
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityTestCollectionBinding
import com.quavonex.main.network.model.ExamItem
import com.quavonex.main.network.model.TestItem
import com.quavonex.main.ui.ActivityJumpUtil
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 收藏: the test modules (testTab), the tests of the chosen module (tabLayout) and the textbooks
 * collected under the chosen test.
 */
class TestCollectionActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TestCollectionActivity::class.java))
        }
    }

    private lateinit var binding: ActivityTestCollectionBinding
    private lateinit var viewModel: TestCollectionViewModel
    private val adapter = Adapter()
    private val testList = arrayListOf<TestItem>()
    private val examList = arrayListOf<ExamItem>()
    /**
     * Kept so the tab rows can be refreshed after their backing lists change.
     */
    private lateinit var testNavigator: CommonNavigatorAdapter
    private lateinit var examNavigator: CommonNavigatorAdapter
    /**
     * These helpers move each row's indicator and colours to the picked tab, since no pager is
     * attached.
     */
    private lateinit var testHelper: FragmentContainerHelper
    private lateinit var examHelper: FragmentContainerHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestCollectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each row reads its list through lambdas, so counts and titles are taken when the row is
        // built, not copied.
        testNavigator = initTab(binding.testTab, { testList.size }, { testList[it].name }) { selectTest(it) }
        examNavigator = initTab(binding.tabLayout, { examList.size }, { examList[it].name }) { selectExam(it) }
        testHelper = FragmentContainerHelper(binding.testTab)
        examHelper = FragmentContainerHelper(binding.tabLayout)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.setOnItemClickListener { _, _, position ->
            ActivityJumpUtil.jumpToCourseDetail(adapter.getItem(position).id, true)
        }
        bindViewModel()
        loadData()
    }

    private fun initTab(
        indicator: MagicIndicator, count: () -> Int, title: (Int) -> String, onSelect: (Int) -> Unit
    ): CommonNavigatorAdapter {
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = count()

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.textSize = 15f
                titleView.text = title(index)
                titleView.selectedColor = ContextCompat.getColor(context, R.color.primary_text_color)
                titleView.normalColor = Color.parseColor("#66768A")
                // A tap only reports the index; the select methods move the indicator and load
                // data.
                titleView.setOnClickListener { onSelect(index) }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val lineIndicator = LinePagerIndicator(context)
                lineIndicator.setColors(ContextCompat.getColor(context, R.color.colorTheme))
                return lineIndicator
            }
        }
        indicator.navigator = navigator
        // Returns the adapter just set, for later refreshes.
        return navigator.adapter
    }

    private fun selectTest(index: Int) {
        testHelper.handlePageSelected(index)
        // For example, selectTest(0) with an empty testList leaves examList empty and clears the
        // book list instead of loading it.
        examList.clear()
        testList.getOrNull(index)?.let { examList.addAll(it.list) }
        examNavigator.notifyDataSetChanged()
        if (examList.isEmpty()) {
            // With no tests, the list is emptied and the current empty view shows.
            adapter.setList(null)
        } else {
            // A module with tests selects its first one, which loads its books.
            selectExam(0)
        }
    }

    private fun selectExam(index: Int) {
        examHelper.handlePageSelected(index)
        // Indexes examList directly, so index must lie within the current lower row.
        viewModel.loadList(examList[index].id)
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[TestCollectionViewModel::class.java]
        viewModel.testList.observe(this) {
            testList.clear()
            testList.addAll(it)
            testNavigator.notifyDataSetChanged()
            // Each new module list starts again at the first module.
            selectTest(0)
        }
        viewModel.bookList.observe(this) {
            // The empty view switches from loading to the no-collection text once a result
            // arrives.
            adapter.setEmptyView(Util.getEmptyView(context, "暂无收藏"))
            adapter.setList(it)
        }
    }

    override fun loadData() {
        // Requests the module list; everything else follows from the testList observer.
        viewModel.loadData()
    }
}
