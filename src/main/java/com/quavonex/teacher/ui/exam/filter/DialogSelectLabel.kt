/*
 * Bottom dialog for picking unit sections from a book catalog tree, returning the chosen leaf
 * nodes through onConfirm. The caller builds it with newInstance and passes earlier picks through
 * setSelectedList before the view exists. On view creation the picks are copied into an
 * activity-scoped ExamLabelViewModel, which then loads the catalog, and each emitted list replaces
 * the adapter data. Chapter rows expand or collapse, section rows toggle isSelected unless
 * disabled, and confirm walks the view model's data tree to collect the selected leaves.
 */
package com.quavonex.teacher.ui.exam.filter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.DialogSelectBookLabelBinding
import com.quavonex.teacher.network.model.BookCatalog
import kotlin.jvm.JvmStatic

/**
 * 选择单元小节标签的弹窗
 */
class DialogSelectLabel : BaseDialogFragment() {

    /**
     * Scoped to the activity, so its state outlives this dialog and is shared with anything else
     * using that activity's view model.
     */
    private lateinit var viewModel: ExamLabelViewModel
    private lateinit var binding: DialogSelectBookLabelBinding
    /**
     * Only a staging copy. It reaches the view model in bindViewModel, so changes made after the
     * view is created have no effect.
     */
    private val selectedList = mutableListOf<BookCatalog>()

    private var subjectId: Int = 0
    private val adapter = UnitAdapter()
    /**
     * Replaced wholesale on every catalog emission before being handed to the adapter.
     */
    private val chapterList = mutableListOf<BookCatalog>()

    /** 确定的事件 */
    var onConfirm: ((List<BookCatalog>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            subjectId = getInt(EXTRA_SUBJECT_ID, subjectId)
        }
    }

    /** 设置已选中的列表 */
    fun setSelectedList(list: List<BookCatalog>) {
        selectedList.clear()
        selectedList.addAll(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSelectBookLabelBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        setListener()
        // Runs after bindViewModel so the observer and the seeded selection exist before any
        // catalog arrives.
        viewModel.loadCatalog()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        adapter.setOnItemClickListener { _, view, position ->
            if (view.id == R.id.item_book_chapter) {
                adapter.expandOrCollapse(position)
            }
            if (view.id == R.id.item_book_section) {
                onItemClick(position)
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(ExamLabelViewModel::class.java)
        // Cleared first because the activity-scoped view model may still hold an earlier dialog's
        // picks.
        viewModel.selectedList.clear()
        viewModel.selectedList.addAll(selectedList)
        viewModel.initSelectedState()
        viewModel.catalogList.observe(viewLifecycleOwner, Observer { list ->
            chapterList.clear()
            chapterList.addAll(list)
            // Set on each emission so an empty catalog shows the no-data layout.
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(chapterList)
        })
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.throttleClick {
            confirm()
        }
    }

    private fun findSelected(parentList: List<BookCatalog>): List<BookCatalog> {
        val selectedList = mutableListOf<BookCatalog>()
        parentList.forEach { item ->
            if (item.childList.isEmpty()) {
                if (item.isSelected) {
                    selectedList.add(item)
                }
            } else {
                selectedList.addAll(findSelected(item.childList))
            }
        }
        return selectedList
    }

    private fun onItemClick(position: Int) {
        (adapter.getItem(position) as BookCatalog).apply {
            // Disabled sections ignore taps and keep whatever state they had.
            if (isDisable) return
            isSelected = !isSelected
            adapter.notifyItemChanged(position)
        }
    }

    private fun confirm() {
        val list = mutableListOf<BookCatalog>()
        // Reads the tree from viewModel.data, not from the adapter's rows.
        list.addAll(findSelected(viewModel.data))
        onConfirm?.invoke(list)
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 68 percent of the screen height, e.g. 2000 px gives 1360 px, placed at the bottom
            // with full width.
            params.height = (ScreenUtils.getScreenHeight() * 0.68).toInt()
            params.gravity = Gravity.BOTTOM
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        private const val EXTRA_SUBJECT_ID = "subject_id"

        @JvmStatic
        fun newInstance(
            subjectId: Int,
        ): DialogSelectLabel =
            DialogSelectLabel().apply {
                setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
                arguments = Bundle().apply {
                    putInt(EXTRA_SUBJECT_ID, subjectId)
                }
            }
    }
}
