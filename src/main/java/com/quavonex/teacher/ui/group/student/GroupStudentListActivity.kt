/*
 * Shows the students of one group: start() puts the group id and name into the intent, and
 * onCreate reads them back under the same keys. The name becomes the title, and the id is passed
 * to the view model. Each list the view model publishes replaces the adapter's rows.
 */
package com.quavonex.teacher.ui.group.student

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.quavonex.teacher.BaseActivity
import com.quavonex.teacher.databinding.ActivityGroupStudentListBinding

class GroupStudentListActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, groupId: Int, groupName: String?) {
            Intent(context, GroupStudentListActivity::class.java).apply {
                putExtra("group_id", groupId)
                putExtra("group_name", groupName)
            }.also(context::startActivity)
        }
    }

    private lateinit var binding: ActivityGroupStudentListBinding
    private lateinit var viewModel: GroupStudentListViewModel
    private val adapter = Adapter()
    private var groupId = 0
    private var groupName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing group_id keeps the default 0, and a missing name gives an empty title.
        groupId = intent.getIntExtra("group_id", groupId)
        groupName = intent.getStringExtra("group_name") ?: ""
        super.onCreate(savedInstanceState)
        binding = ActivityGroupStudentListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle(groupName)
        initRecyclerView()
        // This must run before loadData, because loadData uses the lateinit viewModel and would
        // throw if it were not set yet.
        bindViewModel()
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter;
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(GroupStudentListViewModel::class.java)
        viewModel.data.observe(this) {
            adapter.setList(it)
        }
    }

    /**
     * Each call asks again for the students of the groupId read in onCreate.
     */
    override fun loadData() {
        viewModel.loadData(groupId)
    }
}
