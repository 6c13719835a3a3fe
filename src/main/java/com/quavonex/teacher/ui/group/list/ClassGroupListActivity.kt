/*
 * Shows class groups in a list, fetching them through ClassGroupListViewModel on creation and
 * again whenever the edit screen returns RESULT_OK. Row child clicks open the edit screen through
 * the shared launcher, open the member list by group id and name, or ask the view model to delete
 * the group while a loading indicator shows. The deletion result is an id, and the activity hides
 * the indicator and removes the first row with that id from the adapter rather than reloading the
 * whole list.
 */
package com.quavonex.teacher.ui.group.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import com.quavonex.teacher.BaseActivity
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.ActivityClassGroupListBinding
import com.quavonex.teacher.ui.group.create.CreateClassGroupActivity
import com.quavonex.teacher.ui.group.student.GroupStudentListActivity

import kotlin.jvm.JvmStatic

class ClassGroupListActivity : BaseActivity() {

    private lateinit var binding: ActivityClassGroupListBinding
    private val adapter = GroupAdapter()
    private lateinit var viewModel: ClassGroupListViewModel
    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it is started, as the Activity Result API requires; only RESULT_OK
     * triggers a reload.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) loadData()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClassGroupListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        // bindViewModel must run before loadData, because loadData calls into viewModel, which is
        // lateinit and would throw if still unset.
        bindViewModel()
        loadData()
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            val classGroup = adapter.getItem(position)
            if (view.id == R.id.item_edit) {//编辑
                CreateClassGroupActivity.start(this, classGroup, launcher)
            }
            if (view.id == R.id.item_review) { //查看成员
                GroupStudentListActivity.start(this, classGroup.id, classGroup.name)
            }

            if (view.id == R.id.item_delete) {
                showLoading()
                viewModel.delete(classGroup.id)
            }

        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[ClassGroupListViewModel::class.java]
        viewModel.data.observe(this) { list -> adapter.setList(list) }
        viewModel.deleteResult.observe(this) { id ->
            hideLoading()
            // A null id still hides the loading indicator but leaves the list unchanged.
            if (id != null) {
                val item = adapter.data.firstOrNull { it.id == id }
                if (item != null) adapter.remove(item)
            }
        }
    }

    override fun loadData() {
        viewModel.loadData()
    }


    companion object {

        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, ClassGroupListActivity::class.java)
            context.startActivity(starter)
        }
    }
}
