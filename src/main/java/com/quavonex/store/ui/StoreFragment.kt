/*
 * Drives the store home screen: a major list, subject and category tabs, quick category buttons,
 * search, a filter sheet and a paged goods list. Loading cascades through StoreViewModel's
 * LiveData. The first resume loads majors; the majors observer selects the first one and loads its
 * subjects, the subjects observer loads the first subject's categories, and the categories
 * observer picks the first category and loads goods. majorId, subjectId, categoryId, searchKey and
 * filterMap hold the current query, and every goods request is built from them.
 */
package com.quavonex.store.ui

import androidx.lifecycle.MutableLiveData
import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.KeyboardUtils
import com.quavonex.common.util.EventUtils
import com.quavonex.store.BaseFragment
import com.quavonex.store.R
import com.quavonex.store.network.model.GoodsCategory
import com.quavonex.store.network.model.GoodsSubject
import com.quavonex.store.network.model.StoreFilter
import com.quavonex.store.ui.goods.cart.ShoppingCartActivity
import com.quavonex.store.ui.goods.collected.CollectedGoodsActivity
import com.quavonex.store.ui.goods.detail.GoodsDetailActivity
import com.quavonex.store.ui.order.list.StoreOrderListActivity
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.quavonex.store.databinding.FragmentStoreBinding

/**
 * Cart badge count shared across the package: StoreViewModel.loadCartCount posts to it, and this
 * fragment's view observes it.
 */
val cartGoodsCount: MutableLiveData<Int> = MutableLiveData(0)

class StoreFragment : BaseFragment() {
    private lateinit var binding: FragmentStoreBinding

    private var majorId = 0
    private var adapter = MajorAdapter()
    // Set by loadCategory, and 0 when the selected major has no subjects.
    private var subjectId = 0

    // Set by the category tab, the three quick buttons (0, 1, 2) and the categories observer. A
    // value of 0 means no category, and StoreViewModel then substitutes the subject or major id.
    private var categoryId = 0
    private var goodsAdapter = HomeGoodsAdapter()

    private lateinit var viewModel: StoreViewModel

    private var searchKey = ""
    // Page 1 means the next result replaces the list; higher pages are appended (see the data
    // observer).
    private var pageIndex = 1
    // Makes the initial loadData run only on the first resume of this fragment instance, not on
    // every return from another screen.
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStoreBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        setListener()
        // Pull-to-refresh restarts paging from the first page.
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            loadGoods()
        }
        EventUtils.subscribe(
            this,
            "event_logout_success",
            object : EventUtils.Callback<Any?>() {
                override fun onEvent(t: Any?) {
                }
            })
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setItemAnimator(null)
        // Keeps at most one major selected. A tap on the current major does nothing; otherwise the
        // old selection is cleared and rebound, then the new one is marked and its subjects are
        // loaded.
        adapter.setOnItemClickListener { _, _, position ->
            val major = adapter.getItem(position)
            if (major.isSelected) return@setOnItemClickListener
            adapter.data.firstOrNull { it.isSelected }?.let {
                it.isSelected = false
                adapter.notifyItemChanged(adapter.getItemPosition(it))
            }
            major.isSelected = true
            adapter.notifyItemChanged(position)
            loadSubject(major.id)
        }

        binding.goodsList.adapter = goodsAdapter
        // Load-more requests the next page using the same query fields.
        goodsAdapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        goodsAdapter.setEmptyView(R.layout.empty_view_no_data)
        goodsAdapter.setOnItemClickListener { _, _, position ->
            val item = goodsAdapter.getItem(position)
            GoodsDetailActivity.start(requireContext(), item.id)
        }
    }

    fun reload() {

    }

    private fun bindViewModel() {
        cartGoodsCount.observe(viewLifecycleOwner) {
            binding.tvCartGoodsCount.text = it.toString()
        }

        viewModel = getViewModel(StoreViewModel::class.java)
        observeMsg(viewModel.message)
        // Each new major list gets its first major selected and that major's subjects requested
        // before the list is shown.
        observe(viewModel.majorList) {
            it.firstOrNull()?.apply {
                isSelected = true
                loadSubject(id)
            }
            adapter.setList(it)
        }

        observe(viewModel.subjectList) {
            it.firstOrNull()?.apply {
                isSelected = true
            }
            // With no subjects, id 0 yields an empty category list, which still triggers a goods
            // load through the categories observer.
            loadCategory(it?.firstOrNull()?.id ?: 0)
            initSubjectTab(it)
            // Waits until the tab view has laid out, then highlights the first subject tab without
            // animation.
            binding.subjectTab.post {
                helper?.handlePageSelected(0, false)
            }
        }
        observe(viewModel.categoryList) {
            category ->
            categoryId = 0
            category.firstOrNull()?.let {
                it.isSelected = true
                categoryId = it.id
            }
            // Runs after every subject or major change, so goods reload with the first category as
            // the new query.
            loadGoods()
            initCategoryTab(category)
            binding.categoryTab.onPageSelected(0)
            binding.categoryTab.post {
            }
        }
        observe(viewModel.data) {
            hideLoading()
            // Page 1 (first load, refresh or a new query) replaces the list. A later page that
            // comes back empty ends paging; otherwise it is appended.
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh()
                goodsAdapter.setList(it)
            } else {
                if (it.isEmpty()) {
                    goodsAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    goodsAdapter.addData(it)
                    goodsAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    // Kept as a field so the post in the subjects observer can highlight the first tab of the
    // navigator just built.
    internal var helper: FragmentContainerHelper? = null
    private fun initSubjectTab(subjectList: List<GoodsSubject>) {
        helper = FragmentContainerHelper(binding.subjectTab)
        val navigator = CommonNavigator(context)
        navigator.setAdjustMode(false)
        navigator.setAdapter(SubjectNavigatorAdapter(subjectList, this))
        binding.subjectTab.setNavigator(navigator)
        // The subject tab is hidden when the major has no subjects.
        binding.subjectTab.visibility = if(subjectList.isEmpty()) View.GONE else View.VISIBLE
    }

    // A null subject is ignored. Otherwise this loads the subject's categories, and the goods
    // reload follows from the categories observer.
    internal fun onSubjectClick(subject: GoodsSubject?) {
        subject ?: return
        loadCategory(subject!!.id)
    }

    private fun initCategoryTab(categoryList: List<GoodsCategory>) {
        val helper = FragmentContainerHelper(binding.categoryTab)
        val navigator = CommonNavigator(context)
        navigator.setAdjustMode(false)
        navigator.setAdapter(CategoryNavigatorAdapter(categoryList, helper, this))
        binding.categoryTab.setNavigator(navigator)
    }

    // A null category is ignored. Otherwise this sets the category and restarts paging.
    internal fun onCategoryClick(category: GoodsCategory?) {
        category ?: return
        this@StoreFragment.categoryId = category.id
        loadGoods()
    }

    private fun setListener() {
        throttleClick(binding.tvCollected) {
            CollectedGoodsActivity.start(requireContext())
        }
        throttleClick(binding.tvOrder) {
            StoreOrderListActivity.start(requireContext())
        }
        throttleClick(binding.btnSearch) {
            search()
        }
        throttleClick(binding.tvFilter) {
            showFilterDialog()
        }
        // The three quick buttons act as one exclusive group that starts on tvAll. A button
        // ignores taps while already selected; otherwise it selects itself, sets categoryId and
        // reloads goods.
        binding.tvAll.isSelected=true
        throttleClick(binding.tvAll) {
            if (binding.tvAll.isSelected)
                return@throttleClick
            binding.tvAll.isSelected=true
            binding.tvTextbook.isSelected=false
            binding.tvAssistantBook.isSelected=false
            categoryId=0
            loadGoods()
        }

        throttleClick(binding.tvTextbook) {
            if (binding.tvTextbook.isSelected)
                return@throttleClick
            binding.tvAll.isSelected=false
            binding.tvTextbook.isSelected=true
            binding.tvAssistantBook.isSelected=false
            categoryId=1
            loadGoods()
        }

        throttleClick(binding.tvAssistantBook) {
            if (binding.tvAssistantBook.isSelected)
                return@throttleClick
            binding.tvAll.isSelected=false
            binding.tvTextbook.isSelected=false
            binding.tvAssistantBook.isSelected=true
            categoryId=2
            loadGoods()
        }

        throttleClick(binding.ivShoppingCart) {
            // Opened through launcher so the cart count can refresh when the cart screen returns.
            ShoppingCartActivity.start(requireContext(), launcher)
        }
    }

    // Registered in a property initializer because activity result launchers must be registered
    // before the fragment is started. Only a RESULT_OK result reloads the cart count.
    private val launcher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.loadCartCount()
            }
        }

    private fun search() {
        KeyboardUtils.hideSoftInput(binding.etInput)
        val s = binding.etInput.text.toString()
        // Unchanged text skips the request, so repeated taps on search do not reload.
        if (s == searchKey) return
        searchKey = s
        loadGoods()
    }

    // Group entries have parent id 0; options point to their group's id
    private val filterList = arrayListOf(
        StoreFilter(TYPE_PARENT_ID, "商品类型", 0),
        StoreFilter(NORMAL_GOODS_ID, "普通商品", TYPE_PARENT_ID),
        StoreFilter(VIRTUAL_GOODS_ID, "虚拟商品", TYPE_PARENT_ID),
        StoreFilter(PROPERTY_PARENT_ID, "商品属性", 0),
        StoreFilter(ASSISTANT_BOOK_ID, "教辅", PROPERTY_PARENT_ID),
        StoreFilter(TEXTBOOK_ID, "教材", PROPERTY_PARENT_ID)
    )

    // Last confirmed filter choices, keyed by TYPE_KEY and PROPERTY_KEY. They are passed on every
    // goods request, and an empty map means no filtering.
    private val filterMap = mutableMapOf<String, List<Int>>()
    private fun showFilterDialog() {
        // Selection flags are rebuilt from the last confirmed choices under the TYPE_KEY and
        // PROPERTY_KEY keys, so the dialog reopens showing what is applied.
        for (filter in filterList) {
            filter.isSelected =
                filterMap[TYPE_KEY]?.contains(filter.id) == true || filterMap[PROPERTY_KEY]?.contains(
                    filter.id
                ) == true
        }
        // A new sheet is built each time from filterList, whose flags were just recomputed, so
        // toggles that were never confirmed are discarded on the next open.
        val fragment = BottomSheetStoreFilter.newInstance()
        fragment.setList(filterList)
        // Confirm replaces the stored choices as a whole, then reloads from page 1.
        fragment.onConfirm = {
            Log.d("ccc", "StoreFragment.showFilterDialog: " + (it == filterMap))
            filterMap.clear()
            filterMap.putAll(it)
            loadGoods()
        }
        fragment.show(childFragmentManager, "filter")
    }

    // Majors are fetched only while the major list is empty; after that this just reloads goods.
    // The cart count is refreshed either way.
    override fun loadData() {
        if (adapter.data.isEmpty()) viewModel.loadMajor()
        else
            loadGoods()
        viewModel.loadCartCount()
    }

    private fun loadSubject(id: Int) {
        majorId = id
        viewModel.loadSubject(majorId)
    }

    private fun loadCategory(id: Int) {
        subjectId = id
        viewModel.loadCategory(subjectId)
    }

    // Every query change goes through here, which resets paging to the first page.
    private fun loadGoods() {
        pageIndex = 1
        viewModel.loadGoods(majorId, subjectId, categoryId, searchKey, filterMap, pageIndex)
    }

    // Bumps the page and requests it with the current query; the data observer then appends the
    // results or ends paging.
    private fun loadMore() {
        pageIndex++
        viewModel.loadGoods(majorId, subjectId, categoryId, searchKey, filterMap, pageIndex)
    }

    companion object {
        /**
         * @return A new instance of fragment StoreFragment.
         */
        @JvmStatic
        fun newInstance() =
            StoreFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
