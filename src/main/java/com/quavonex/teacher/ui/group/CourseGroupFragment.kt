/*
 * Shows the teacher's class groups in a pull-to-refresh list and sends each item's edit, review
 * and delete taps to other screens or to the view model. The view model exposes the group list and
 * the delete outcome as observable data. The fragment observes both to end the refresh, replace
 * the list, or drop the deleted row. Creating or editing a group goes through a result launcher
 * that reloads the list when that screen returns OK.
 */
package com.quavonex.teacher.ui.group

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.FragmentCourseGroupBinding
import com.quavonex.teacher.ui.group.create.CreateClassGroupActivity
import com.quavonex.teacher.ui.group.list.ClassGroupListViewModel
import com.quavonex.teacher.ui.group.list.GroupAdapter
import com.quavonex.teacher.ui.group.student.GroupStudentListActivity
import com.quavonex.teacher.ui.homework.list.HomeworkRecordsActivity
import com.scwang.smart.refresh.header.ClassicsHeader

class CourseGroupFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = CourseGroupFragment().apply {
            arguments = Bundle()
        }
    }

    private lateinit var binding: FragmentCourseGroupBinding
    private val adapter = GroupAdapter()
    private lateinit var viewModel: ClassGroupListViewModel
    /**
     * Registered as a field initializer so that registration happens before the fragment starts.
     * Only RESULT_OK reloads the list; a cancelled screen leaves it unchanged.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode ==Activity.RESULT_OK){
            loadData()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCourseGroupBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        setListener()
        // This must run after bindViewModel, since loadData reads the lateinit viewModel.
        loadData()

        val header = ClassicsHeader(requireContext())
        header.setPrimaryColor(Color.parseColor("#EEF3F2"))
        binding.refreshLayout.setRefreshHeader(header)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    private fun initRecyclerView() {
        // With no item animator, list replacements and removals appear without animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter

        adapter.setOnItemChildClickListener { _, view, position ->
            val group = adapter.getItem(position)
            // The three ids are checked separately, and a tapped view matching none of them does
            // nothing.
            if (view.id == R.id.item_edit) {
                CreateClassGroupActivity.start(requireContext(), group, launcher)
            }
            if (view.id == R.id.item_review) {
                GroupStudentListActivity.start(requireContext(), group.id, group.name)
            }
            if (view.id == R.id.item_delete) {
                // The deleteResult observer hides this loading state whether or not a group id
                // comes back.
                showLoading()
                viewModel.delete(group.id)
            }
        }

    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[ClassGroupListViewModel::class.java]
        viewModel.data.observe(viewLifecycleOwner){
            // Each delivered list also ends any pull refresh still in progress.
            binding.refreshLayout.finishRefresh()
            adapter.setList(it)
        }
        viewModel.deleteResult.observe(viewLifecycleOwner){
            hideLoading()
            // A non-null value is taken as the deleted group's id. If no current item has that id,
            // nothing is removed; a null value only hides the loading state.
            if(it != null){
                adapter.data.find { item -> item.id == it }?.let {
                    adapter.remove(it)
                }
                return@observe
            }
        }
    }

    private fun setListener() {
        throttleClick(binding.tvCreateGroup) {
            // 创建班级
            CreateClassGroupActivity.start(requireContext(), null, launcher)
        }
        throttleClick(binding.tvRecords){
            HomeworkRecordsActivity.start(requireContext())
        }
    }

    /**
     * The first load, a pull refresh and an OK result from the launcher all reload the list
     * through this method.
     */
    override fun loadData() {
        viewModel.loadData()
    }
}
