/*
 * Shows a refreshable list of homework records where a teacher can open a record for editing,
 * publish it after a confirmation dialog, or, in manage mode, select records and delete them.
 * loadData asks HomeworkRecordsViewModel for records, and its data LiveData fills the adapter. Its
 * deleteResult LiveData carries the ids to drop from the list. Two activity-result launchers
 * reload the list when editing or publishing returns RESULT_OK. Selection state lives on each
 * adapter item, and the select-all label is kept in step with it.
 */
package com.quavonex.teacher.ui.homework.list

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.teacher.databinding.FragmentHomeworkRecordsBinding
import com.quavonex.teacher.ui.ConfirmPublishDialog
import com.quavonex.teacher.ui.homework.create.CreateHomeworkActivity
import com.quavonex.teacher.ui.homework.create.CreatePracticeHomeworkActivity
import com.quavonex.teacher.ui.homework.publish.PublishHomeworkActivity

class HomeworkRecordsFragment : BaseFragment() {

    /**
     * Starts at 1 and is replaced in onCreate by the value newInstance stored under ARG_TYPE, if
     * one is present.
     */
    private var type = 1

    private val adapter = Adapter()

    /**
     * Uses binding, so it must only be called after onCreateView has run; the bottom bar with
     * select-all and delete is visible only while managing.
     */
    fun changeManage(isManage: Boolean) {
        adapter.setManage(isManage)
        binding.bottomLayout.isVisible = isManage
    }

    private lateinit var binding: FragmentHomeworkRecordsBinding
    private lateinit var viewModel: HomeworkRecordsViewModel

    /**
     * Handed to both create activities, so a successful edit refreshes the list.
     */
    private val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                loadData()
            }
        }

    /**
     * Used by the publish flow; besides reloading, it posts an event so a published-homework list
     * can refresh too.
     */
    internal val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                //发出发布成功的事件
                EventUtils.postEvent("refresh_published_homework")
                loadData()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_TYPE, type)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeworkRecordsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()

        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        // The loading placeholder stays until the first result arrives, when the data observer
        // swaps in the no-data view.
        adapter.setEmptyView(com.quavonex.teacher.R.layout.empty_view_loading_data)

        // Items for which isEnglish() is true open CreateHomeworkActivity; all others open
        // CreatePracticeHomeworkActivity, with the same textbook, name and id arguments.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            //根据作业类型，去往不同页面
            if (data.isEnglish()) {
                CreateHomeworkActivity.start(requireContext(), data.textbookId, data.name, data.id, editLauncher)
            } else {
                CreatePracticeHomeworkActivity.start(requireContext(), data.textbookId, data.name, data.id, editLauncher)
            }
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            // Toggles only this item's selection, then recomputes whether every item is now
            // selected.
            if (view.id == com.quavonex.teacher.R.id.item_checker) {
                val isSelected = item.isSelected
                item.isSelected = !isSelected
                adapter.notifyItemChanged(position)
                displaySelectAll()
            }
            if (view.id == com.quavonex.teacher.R.id.item_publish) {
                val dialog = ConfirmPublishDialog.newInstance("教材作业发布后不再允许编辑题目，请校验完成后发布")
                // Publishing starts only after the user confirms, and the result returns through
                // launcher.
                dialog.onConfirm = {
                    PublishHomeworkActivity.start(dialog.requireContext(), item.id, launcher)
                }
                dialog.show(childFragmentManager, "publish")
            }
        }
    }

    private fun displaySelectAll() {
        // With 3 items and 3 selected, 3 == 3 gives true; with an empty list, 0 == 0 also marks
        // select-all as active.
        val selectAll = adapter.data.count { it.isSelected } == adapter.data.size
        binding.tvSelectAll.isSelected = selectAll
        binding.tvSelectAll.text = if (selectAll) "取消全选" else "全选"
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[HomeworkRecordsViewModel::class.java]
        viewModel.data.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            adapter.setEmptyView(com.quavonex.teacher.R.layout.empty_view_no_data)
            adapter.setList(it)
        }

        viewModel.deleteResult.observe(viewLifecycleOwner) {
            hideLoading()
            binding.btnDelete.isEnabled = true
            // A null or empty id list leaves the adapter unchanged. Matches are collected first
            // and then removed, so adapter.data is not changed while it is being filtered.
            if (!it.isNullOrEmpty()) {
                adapter.data.filter { item -> it.contains(item.id) }.forEach { item ->
                    adapter.remove(item)
                }
            }
        }
    }

    private fun setListener() {
        binding.tvSelectAll.throttleFirstClick(300) {
            // Flips the label's own state and copies it to every item, so a partial selection
            // becomes all selected.
            binding.tvSelectAll.isSelected = !binding.tvSelectAll.isSelected
            val select = binding.tvSelectAll.isSelected
            binding.tvSelectAll.text = if (select) "取消全选" else "全选"
            adapter.data.forEach {
                it.isSelected = select
            }
            adapter.notifyDataSetChanged()
        }
        binding.btnDelete.throttleClick {
            delete()
        }
    }

    private fun delete() {
        val data = adapter.data.filter { it.isSelected }
        // With nothing selected, no request is sent and the button stays enabled.
        if (data.isEmpty()) {
            return
        }
        showLoading()
        // Stays disabled until deleteResult fires, which blocks repeated delete requests.
        binding.btnDelete.isEnabled = false
        viewModel.delete(data.map { it.id })
    }

    override fun loadData() {
        // Always requests with 0, both on first display and on pull-to-refresh.
        viewModel.loadData(0)
    }

    companion object {
        private const val ARG_TYPE = "type"

        @JvmStatic
        fun newInstance(type: Int): HomeworkRecordsFragment {
            val fragment = HomeworkRecordsFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

}
