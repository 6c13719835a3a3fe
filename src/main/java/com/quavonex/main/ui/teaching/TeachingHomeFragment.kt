/*
 * Home screen for teaching content. It shows a video strip, goods sections and a textbook list,
 * all filled from one TeachingHomeViewModel LiveData. onViewCreated sets up the adapters, then the
 * view model, then requests data. Pull-to-refresh requests data again, and the observer finishes
 * the refresh on each emission. The "more" links open the full video and goods lists.
 */
package com.quavonex.main.ui.teaching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseFragment
import com.quavonex.common.view.HorizontalScrollBarDecoration
import com.quavonex.main.databinding.FragmentTeachingHomeBinding
import com.quavonex.main.network.model.SubjectSection
import com.quavonex.main.ui.teaching.goods.TeachingGoodsListActivity
import com.quavonex.main.ui.teaching.list.TeachingVideoListActivity
import com.quavonex.main.ui.teaching.video.TeachingVideoActivity
import com.quavonex.main.ui.textbook.HomeTextbookAdapter

class TeachingHomeFragment : BaseFragment() {
    private lateinit var binding: FragmentTeachingHomeBinding
    private lateinit var viewModel: TeachingHomeViewModel

    /**
     * Passes the screen width less 24dp as the video list width, which Adapter halves into cells.
     */
    private val videoAdapter = Adapter(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f))
    private val goodsAdapter = HomeGoodsListAdapter()
    private val adapter = HomeTextbookAdapter()

    companion object {
        @JvmStatic
        fun newInstance(): TeachingHomeFragment {
            return TeachingHomeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTeachingHomeBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These calls must run before loadData, since loadData uses viewModel, which bindViewModel
        // assigns; calling it earlier would throw on the lateinit.
        initRecyclerView()
        bindViewModel()
        loadData()

        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.tvMoreVideo.throttleClick {
            TeachingVideoListActivity.start(requireContext())
        }
        binding.tvMoreGoods.throttleClick {
            TeachingGoodsListActivity.start(requireContext())
        }
    }

    private fun initRecyclerView() {
        binding.videoList.adapter = videoAdapter
        videoAdapter.setOnItemClickListener { _, _, position ->
            val item = videoAdapter.getItem(position)
            TeachingVideoActivity.start(requireContext(), item.name, item.cover, item.id)
        }
        binding.goodsList.adapter = goodsAdapter

        binding.recyclerView.adapter = adapter
        // Shows a loading placeholder until the first result, when the observer replaces it with a
        // no-data view.
        adapter.setEmptyView(com.quavonex.main.R.layout.empty_view_loading_data)
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[TeachingHomeViewModel::class.java]
        viewModel.data.observe(viewLifecycleOwner) {
            // Every emission, null included, ends the refresh spinner and switches the textbook
            // empty view from loading to no data.
            binding.refreshLayout.finishRefresh()
            adapter.setEmptyView(com.quavonex.main.R.layout.empty_view_no_data)
            if (it == null) {
                return@observe
            }

            if (it.videoList.isNullOrEmpty()) {
                binding.videoLayout.visibility = View.GONE
            } else {
                binding.videoLayout.visibility = View.VISIBLE
                if (binding.videoList.itemDecorationCount > 0) {
                    binding.videoList.removeItemDecorationAt(0)
                }
                // Two videos fill the width as half-width cells, so a scroll bar is added only
                // above that count. The old one is removed first so refreshes don't stack it.
                if (it.videoList.size > 2) {
                    binding.videoList.addItemDecoration(HorizontalScrollBarDecoration())
                }
                videoAdapter.setList(it.videoList)
            }

            val goodsArray = mutableListOf<SubjectSection>()
            // Goods sections are those with type 3 and a non-empty commodity list; if none remain,
            // the whole goods block is hidden.
            it.subjectList?.filter { it.type == 3 }?.forEach {
                if (it.commodityList?.isNotEmpty() == true) {
                    goodsArray.add(it)
                }
            }
            if (goodsArray.isEmpty()) {
                binding.goodsLayout.visibility = View.GONE
            } else {
                binding.goodsLayout.visibility = View.VISIBLE
                goodsAdapter.setList(goodsArray)
            }

            // Keep sections that have sub-subjects, items or basic knowledge, ordered by sort
            val list = it.subjectList?.filter {
                // For example, a section with a null subjectList, an empty list and one
                // basicKnowledge entry is kept; the same section with no basicKnowledge is
                // dropped.
                if (it.subjectList.isNullOrEmpty() && it.list.isEmpty()) {
                    !it.basicKnowledgeList.isNullOrEmpty()
                } else {
                    true
                }
            }?.sortedBy { it.sort }
            adapter.setList(list)
        }
    }

    override fun loadData() {
        // Delegates to the view model, whose result arrives through the data observer;
        // pull-to-refresh also calls this.
        viewModel.loadData()
    }
}
