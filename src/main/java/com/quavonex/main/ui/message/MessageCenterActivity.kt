/*
 * Shows a paged list of system messages that SystemMessageViewModel publishes through its data
 * LiveData. Pull-to-refresh and the update event reset pageIndex to 1, and load-more increments
 * it; the data observer reads pageIndex to decide whether to replace the list or append a page.
 * Tapping a row marks it read locally and either opens a homework screen or shows a detail dialog.
 * A manage mode lets the user select rows and send batch mark-read or delete requests, whose
 * outcomes come back through readResult and removeResult. A change to read or removed state sets
 * stateChanged, so onDestroy then posts "event_update_mine_data".
 */
package com.quavonex.main.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.ToastUtil
import com.quavonex.homework.ui.HomeworkActivity
import com.quavonex.homework.ui.textbook.TextbookHomeworkActivity
import com.quavonex.homework.ui.textbook.review.ReviewTextbookHomeworkActivity
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityMessageCenterBinding
import com.quavonex.main.network.model.SystemMessage
import com.quavonex.main.ui.BaseActivity

class MessageCenterActivity : BaseActivity() {
    lateinit var adapter: MessageAdapter
    /**
     * Backing list handed to MessageAdapter; the first-page branch clears and refills it in place.
     */
    private val list: MutableList<SystemMessage> = mutableListOf()
    private var isSelectAll = false
    /**
     * One-based page number. It must be set before loadData, because the observer reads it when
     * the response arrives to choose replace or append.
     */
    private var pageIndex = 1
    /**
     * Holds the bizId of the last tapped textbook homework item, which jumpTextbookHomework reads.
     */
    private var jobId = 0
    /**
     * Set whenever a message is marked read or removed, so onDestroy knows whether to post the
     * update event.
     */
    private var stateChanged = false

    /**
     * Whatever result the review screen returns, this callback then opens
     * TextbookHomeworkActivity.
     */
    private val homeworkLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        TextbookHomeworkActivity.start(this)
    }

    /**
     * On RESULT_OK, finds the row whose id equals the "message_id" extra and marks it read in
     * place; with no result intent, id is null and no row matches.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val id = it.data?.getIntExtra("message_id", 0)
            val message = adapter.data.find { it.id == id }
            if (message != null) {
                stateChanged = true
                message.setRead()
                adapter.notifyItemChanged(adapter.getItemPosition(message))
            }
        }
    }

    lateinit var viewModel: SystemMessageViewModel

    private lateinit var binding: ActivityMessageCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMessageCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initRecyclerView()
        bindViewModel()
        setListener()

        // Refreshing restarts at page 1 so the observer replaces the whole list.
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1;
            loadData()
        }

        loadData()

        // Reloads from page 1 whenever this event is posted.
        EventUtils.subscribe(this, "event_update_mine_data", object : EventUtils.Callback<Any>() {
            override fun onEvent(t: Any?) {
                pageIndex = 1
                loadData()
            }
        })
    }

    private fun initRecyclerView() {
        adapter = MessageAdapter(list)
        binding.recyclerView.adapter = adapter
        // With no item animator, notifyItemChanged redraws rows without animation.
        binding.recyclerView.itemAnimator = null

        // Loading placeholder, replaced by the no-data view once the first page arrives.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        // pageIndex is advanced before fetching so the observer takes the append branch.
        adapter.loadMoreModule.setOnLoadMoreListener {
            pageIndex++
            loadData()
        }
        // An unread message is marked read on the server through viewModel and locally at once, so
        // the row updates without waiting. Homework items then navigate, passing type 1 when
        // newHomework() is true and 3 otherwise; other messages open a detail dialog.
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i)
            if(item.isUnread()){
                viewModel.markAsRead(item.id)
                item.setRead()
                adapter.notifyItemChanged(i)
            }
            if (item.isHomework()) {
                val type = if (item.newHomework()) 1 else 3
                if (item.isTextbookHomework()) {
                    jobId = item.bizId
                    jumpTextbookHomework(type)
                } else {
                    jumpHomework(item.title, item.bizId, type)
                }
            } else {
                val dialog = DialogMessageDetail.newInstance()
                dialog.data = item
                dialog.show(supportFragmentManager, "dialog")

            }
        }
        // Tapping a row's child view toggles that row's selection, then recomputes the select-all
        // label and button states.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            as SystemMessage
            item.isSelected = !item.isSelected
            checkSelected()
            adapter.notifyItemChanged(position)
        }
    }

    private fun jumpHomework(title: String, homeworkId: Int, type: Int) {
        HomeworkActivity.start(this, title, homeworkId, type)
    }

    private fun jumpTextbookHomework(type: Int) {
        // Launches through homeworkLauncher so that returning triggers its callback.
        ReviewTextbookHomeworkActivity.start(this, jobId, homeworkLauncher)
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(SystemMessageViewModel::class.java)
        viewModel.data.observe(this) {
            // A page-1 response stops the refresh spinner, swaps in the no-data empty view and
            // replaces the list contents, treating null as an empty page. It also resets the
            // selection UI, since the new rows start unselected.
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh()
                adapter.setEmptyView(R.layout.empty_view_no_data)
                list.clear()
                if (it != null) {
                    list.addAll(it)
                }
                adapter.setList(list)

                isSelectAll = false
                binding.tvSelectAll.text = "全选"
                binding.tvSelectAll.isSelected = false
                binding.btnMarkAsRead.isEnabled = false
                binding.btnDelete.isEnabled = false

            } else if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                // list is the adapter's own backing list; addData appends to it and notifies the
                // inserted rows, then loadMoreComplete ends the loading state.
                adapter.addData(it)
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Each id that was marked read gets status 1 and a redraw; ids not present in the list are
        // skipped.
        viewModel.readResult.observe(this) {
            stateChanged = true
            for (id in it) {
                val message = adapter.data.find { it.id == id }
                if (message != null) {
                    message.setStatus(1)
                    adapter.notifyItemChanged(adapter.getItemPosition(message))
                }
            }
        }
        viewModel.removeResult.observe(this) {
            stateChanged = true
            // Only counts are compared: with 10 rows shown and 10 ids removed, the list reloads
            // from page 1 instead of removing rows one by one.
            if (it.size == adapter.data.size) {
                pageIndex = 1
                loadData()
            } else {
                for (id in it) {
                    val message = adapter.data.find { it.id == id }
                    if (message != null) {
                        adapter.remove(message)
                    }
                }
            }
        }
    }

    /**
     * Both batch buttons are enabled once at least one row is selected. Select-all state turns on
     * when every row is selected; for an empty list, 0 equals 0, so it turns on with both buttons
     * disabled.
     */
    private fun checkSelected() {
        val selectCount = adapter.data.count {
            it.isSelected
        }
        binding.btnDelete.isEnabled = selectCount > 0
        binding.btnMarkAsRead.isEnabled = selectCount > 0
        if (selectCount == adapter.data.size) {
            isSelectAll = true
            binding.tvSelectAll.text = "取消全选"
            binding.tvSelectAll.isSelected = true
        } else {
            isSelectAll = false
            binding.tvSelectAll.text = "全选"
            binding.tvSelectAll.isSelected = false
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // The view's selected flag holds the manage state; the label and selected flag flip, and
        // the new state is forwarded to the adapter and the bottom bar.
        binding.tvManage.setOnClickListener {
            val oldState = it.isSelected
            binding.tvManage.text = if (oldState) "管理" else "完成"
            it.isSelected = !oldState
            changeManageState(!oldState)
        }

        binding.tvSelectAll.setOnClickListener {
            // A toast is shown instead of selecting when there are no rows.
            if (adapter.data.isEmpty()) {
                ToastUtil.showToast("暂无消息")
                return@setOnClickListener
            }

            // Sets every row to the opposite of isSelectAll, redraws each one and updates the
            // label and buttons to match.
            if (isSelectAll) {
                adapter.data.forEachIndexed { index, it ->
                    it.isSelected = false
                    adapter.notifyItemChanged(index)
                }
                isSelectAll = false
                binding.tvSelectAll.text = "全选"
                binding.tvSelectAll.isSelected = false
                binding.btnDelete.isEnabled = false
                binding.btnMarkAsRead.isEnabled = false
            } else {
                adapter.data.forEachIndexed { index, it ->
                    it.isSelected = true
                    adapter.notifyItemChanged(index)
                }
                isSelectAll = true
                binding.tvSelectAll.text = "取消全选"
                binding.tvSelectAll.isSelected = true
                binding.btnDelete.isEnabled = true
                binding.btnMarkAsRead.isEnabled = true
            }
        }

        // Sends the ids of the selected rows only when there is at least one; the outcome returns
        // through readResult.
        binding.btnMarkAsRead.throttleClick {
            val ids = adapter.data.filter {
                it.isSelected
            }.map {
                it.id
            }
            if (ids.isNotEmpty()) {
                viewModel.markAsRead(ids, 2)
            }
        }
        // Sends the selected ids for removal only when non-empty; the outcome returns through
        // removeResult.
        binding.btnDelete.throttleClick {
            val ids = adapter.data.filter {
                it.isSelected
            }.map {
                it.id
            }
            if (ids.isNotEmpty()) {
                viewModel.remove(ids, 2)
            }
        }
    }

    private fun changeManageState(state: Boolean) {
        adapter.changeManageState(state)
        binding.manageLayout.visibility = if (state) View.VISIBLE else View.GONE
    }

    override fun loadData() {
        viewModel.loadData(pageIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only posts when something was marked read or removed during this visit.
        if (stateChanged) {
            EventUtils.postEvent("event_update_mine_data")
        }
    }

    companion object {
        /**
         * Starting through the caller's launcher lets the caller receive a result when this
         * activity finishes.
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, MessageCenterActivity::class.java)
            launcher.launch(intent)
        }
    }
}
