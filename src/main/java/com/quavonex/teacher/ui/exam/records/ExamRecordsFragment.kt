/*
 * Lists exam records from an activity-scoped ExamRecordsViewModel, letting each row be previewed,
 * published or, in manage mode, selected and deleted. The view model's unpublishedList fills the
 * adapter, and its deleteResult removes the deleted rows. Selection lives in each item's
 * isSelected flag, which the row checker, the select-all toggle and delete all read or write.
 * Publishing goes through a confirm dialog and then TeacherPublishExamActivity, and an OK result
 * reloads the list.
 */
package com.quavonex.teacher.ui.exam.records

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.FragmentTeacherExamRecordsBinding
import com.quavonex.teacher.ui.ConfirmPublishDialog
import com.quavonex.teacher.ui.exam.h5.ExamH5Activity
import com.quavonex.teacher.ui.exam.publish.TeacherPublishExamActivity

class ExamRecordsFragment : BaseFragment() {
    private val adapter: Adapter = Adapter()
    private lateinit var binding: FragmentTeacherExamRecordsBinding

    private lateinit var viewModel: ExamRecordsViewModel

    companion object {
        @JvmStatic
        fun newInstance(): ExamRecordsFragment {
            val args = Bundle()

            val fragment = ExamRecordsFragment()
            // The arguments bundle is empty, so nothing is read back from it.
            fragment.arguments = args
            return fragment
        }
    }

    // Reloads the records after a successful publish
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The event is posted before this fragment reloads its own list.
            EventUtils.postEvent("refresh_published_homework")
            loadData()
        }
    }

    /**
     * Binding is lateinit, so this may only be called after onCreateView has run; the bottom bar
     * is shown only while managing.
     */
    fun changeManage(isManage: Boolean) {
        adapter.setManage(isManage)
        binding.bottomLayout.visibility = if (isManage) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeacherExamRecordsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // Without an animator, notifyItemChanged from a checker tap redraws the row with no change
        // animation.
        binding.recyclerView.itemAnimator = null
        // The loading placeholder stays until the first list arrives, when the observer swaps in
        // the no-data view.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            ExamH5Activity.preview(requireContext(), item.id)
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            if (view.id == R.id.item_checker) {
                item.isSelected = !item.isSelected
                adapter.notifyItemChanged(position)
                // The select-all label is recomputed after each single toggle so it matches the
                // rows.
                displaySelectAll()
            }

            if (view.id == R.id.item_publish) {
                val dialog = ConfirmPublishDialog.newInstance("组卷作业发布后不再允许编辑题目，请校验完成后发布")
                dialog.onConfirm = {
                    TeacherPublishExamActivity.start(dialog.requireContext(), item.id, false, launcher)
                }
                dialog.show(childFragmentManager, "publish")
            }

        }
    }

    private fun bindViewModel() {
        // Scoping to the activity shares one view model instance with anything else in the same
        // activity that asks for it.
        viewModel = ViewModelProvider(requireActivity()).get(ExamRecordsViewModel::class.java)
        viewModel.unpublishedList.observe(viewLifecycleOwner) {
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        }

        viewModel.deleteResult.observe(viewLifecycleOwner) {
            hideLoading()
            // The button is re-enabled on every result, even an empty one that removes nothing.
            binding.btnDelete.isEnabled = true
            if (it.isNullOrEmpty()) {
                return@observe
            }
            // The result may list several ids; every adapter row whose id appears in it is removed
            // here.
            adapter.data.filter { d -> it.contains(d.id) }.forEach { r -> adapter.remove(r) }
        }
    }

    private fun setListener() {
        binding.tvSelectAll.throttleFirstClick(300) {
            binding.tvSelectAll.isSelected = !binding.tvSelectAll.isSelected
            val isSelectedAll = binding.tvSelectAll.isSelected
            binding.tvSelectAll.text =
                if (isSelectedAll) "取消全选" else "全选"
            // Every loaded row takes the new state, so the whole list is redrawn.
            adapter.data.forEach { it.isSelected = isSelectedAll }
            adapter.notifyDataSetChanged()
        }

        binding.btnDelete.throttleClick {
            delete()
        }
    }

    private fun displaySelectAll() {
        // With 3 of 5 rows selected, 3 != 5 and the toggle is off; with 5 of 5 it turns on; with
        // no rows, 0 == 0 also turns it on.
        val count = adapter.data.count { it.isSelected }
        val isSelectedAll = count == adapter.data.size
        binding.tvSelectAll.isSelected = isSelectedAll
        binding.tvSelectAll.text =
            if (isSelectedAll) "取消全选" else "全选"
    }

    private fun delete() {
        // With nothing selected, delete returns early, so no loading is shown and the button stays
        // enabled.
        val ids = adapter.data.filter { it.isSelected }.map { it.id }
        if (ids.isNullOrEmpty()) {
            return
        }
        showLoading()
        binding.btnDelete.isEnabled = false
        viewModel.delete(ids)
    }

    override fun loadData() {
        // Results come back through the unpublishedList observer, not as a return value.
        viewModel.loadData()
    }

}
