/*
 * Shows a subject's assistant books as a list of goods rows, and tapping a row opens that goods'
 * detail screen. newInstance puts the subject id into the arguments, and onCreate reads it back.
 * onViewCreated sets up the adapter and the observer first, then calls loadData, which asks the
 * fragment-scoped TextbookListViewModel for assistantBookList. Until that LiveData emits, the list
 * shows a loading empty view.
 */
package com.quavonex.main.ui.test.exercise.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.main.R
import com.quavonex.main.databinding.FragmentTextbookListBinding
import com.quavonex.store.ui.goods.detail.GoodsDetailActivity

/**
 * 刷题助手列表
 * 刷题助手的教材是相关联的商品
 * 点击跳转商品详情
 */
class AssistantBookListFragment : BaseFragment() {

    private lateinit var binding: FragmentTextbookListBinding
    private lateinit var viewModel: TextbookListViewModel
    /**
     * If the fragment was built without arguments, this stays 0, and loadAssistantBookList is then
     * called with 0.
     */
    private var subjectId = 0
    private val adapter = GoodsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            subjectId = it.getInt("subject_id", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTextbookListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        bindViewModel()
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view_loading_data)

        /**
         * 进入商品详情
         */
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i)
            GoodsDetailActivity.start(requireContext(), item.id)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(TextbookListViewModel::class.java)
        viewModel.assistantBookList.observe(viewLifecycleOwner) {
            // On the first emission the empty view changes from loading to no-data, so an empty
            // result reads as no data instead of still loading.
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        }
    }

    override fun loadData() {
        viewModel.loadAssistantBookList(subjectId)
    }

    companion object {
        @JvmStatic
        fun newInstance(subjectId: Int) =
            AssistantBookListFragment().apply {
                arguments = Bundle().apply {
                    putInt("subject_id", subjectId)
                }
            }
    }
}
