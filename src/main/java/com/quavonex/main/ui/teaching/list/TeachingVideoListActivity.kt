/*
 * Shows a paged list of teaching videos with pull-to-refresh and load-more. Page requests go
 * through the view model with the current subject id and page counter. The list observer reads
 * that same counter to decide whether a result replaces the rows, ends paging, or is appended.
 * Tapping a row opens the video screen, and a bottom sheet sets the subject filter.
 */
package com.quavonex.main.ui.teaching.list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavonex.common.network.model.SubjectItem
import com.quavonex.common.ui.dialog.BottomSheetSelectSubject
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityTeachingVideoListBinding
import com.quavonex.main.ui.BaseActivity
import com.quavonex.main.ui.teaching.video.TeachingVideoActivity
import com.scwang.smart.refresh.header.ClassicsHeader

class TeachingVideoListActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, TeachingVideoListActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Subject filter sent with every page request. It is 0 until a subject is picked, and it goes
     * back to 0 if the picker confirms an empty selection.
     */
    private var subjectId: Int = 0
    private lateinit var binding: ActivityTeachingVideoListBinding
    private lateinit var viewModel: TeachingVideoListViewModel
    private val adapter = Adapter()
    private val subjectList = arrayListOf<SubjectItem>()
    /**
     * One-based page number. Refresh resets it to 1, and each load-more step raises it before the
     * request, so the observer of viewModel.list sees the page that was asked for.
     */
    private var pageIndex = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeachingVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()

        val header2 = ClassicsHeader(this).apply {
            setPrimaryColor(Color.parseColor("#F5F5F7"))
        }
        binding.refreshLayout.setRefreshHeader(header2)//添加header
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.loadMoreModule.setOnLoadMoreListener {
            pageIndex++
            loadData()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item.apply {
                TeachingVideoActivity.start(this@TeachingVideoListActivity, name, cover, id)
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(TeachingVideoListViewModel::class.java)
        viewModel.loadData()
        viewModel.subjectList.observe(this) {
            subjectList.clear()
            subjectList.addAll(it)
        }
        viewModel.list.observe(this) {
            // Page 1, from the first load or a refresh, replaces all rows and switches the empty
            // view from loading to no-data, so an empty first page shows the no-data view.
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh()
                adapter.setEmptyView(R.layout.empty_view_no_data)
                adapter.setList(it)
            } else if (it.isEmpty()) {
                // An empty later page ends paging. Example: page 2 comes back empty while the
                // first row is still fully visible at position 0, so loadMoreEnd gets true and the
                // end footer is hidden.
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val complete = layoutManager.findFirstCompletelyVisibleItemPosition()
                adapter.loadMoreModule.loadMoreEnd(pageIndex == 2 && complete == 0)
            } else {
                adapter.addData(it)
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }


    private fun setListener() {
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            loadData()
        }

        binding.tvSubject.throttleClick {
            showSubjectPicker()
        }
    }

    private fun showSubjectPicker() {
        val subjectPicker = BottomSheetSelectSubject.newInstance(false)
        subjectPicker.apply {
            setList(subjectList)
            onConfirm = {
                subjectId = it.firstOrNull()?.id ?: 0
                binding.tvSubject.text = it.joinToString("、") {
                    it.name
                }
            }
            show(supportFragmentManager, "subject")
        }
    }

    override fun loadData() {
        viewModel.loadData(subjectId, pageIndex)
    }
}
