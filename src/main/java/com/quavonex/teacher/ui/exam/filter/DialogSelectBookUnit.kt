/*
 * Lets the user pick book sections across several books in a bottom dialog, and hands every picked
 * section to onConfirm. The caller seeds earlier picks with setSelectedList before the view is
 * created. bindViewModel then copies them into the activity-scoped BookUnitViewModel, whose book
 * list drives the horizontal book tabs and whose catalog list fills the tree below. Tapping a book
 * tab loads that book's catalog, tapping a chapter row folds it, and tapping a section row flips
 * its isSelected. Confirm walks the view model's data for all books, gathers the selected leaves,
 * then dismisses.
 */
package com.quavonex.teacher.ui.exam.filter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.BaseDialogFragment
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.DialogSelectBookUnitBinding
import com.quavonex.teacher.network.model.BookCatalog
import com.quavonex.teacher.network.model.BookItem
import kotlin.jvm.JvmStatic

/**
 * 选择书籍单元小节的弹窗: 上方切换书籍, 下方为所选书籍的单元树, 确定时返回所有书籍中选中的小节
 */
class DialogSelectBookUnit : BaseDialogFragment() {

    private lateinit var viewModel: BookUnitViewModel
    private lateinit var binding: DialogSelectBookUnitBinding
    /**
     * Picks handed in by setSelectedList. They are read only when the view is created, so a later
     * call does not reach the view model.
     */
    private val selectedList = mutableListOf<BookCatalog>()

    private var subjectId: Int = 0
    private val bookAdapter = BookAdapter()
    private val adapter = UnitAdapter()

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
        binding = DialogSelectBookUnitBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel()
        setListener()
    }

    private fun initRecyclerView() {
        binding.bookRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.bookRecyclerView.adapter = bookAdapter
        bookAdapter.setOnItemClickListener { _, _, position ->
            selectBook(bookAdapter.getItem(position).id)
        }

        binding.recyclerView.adapter = adapter
        // Without an item animator, notifyItemChanged after a toggle redraws the row in place with
        // no change animation.
        binding.recyclerView.itemAnimator = null
        // A chapter row expands or collapses, a section row toggles selection.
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
        // Scoped to the activity, which loads the books of the subject when it starts.
        viewModel = ViewModelProvider(requireActivity()).get(BookUnitViewModel::class.java)
        // Cleared first because the view model belongs to the activity and outlives this dialog,
        // so picks from an earlier showing would otherwise carry over.
        viewModel.selectedList.clear()
        viewModel.selectedList.addAll(selectedList)
        // Runs on each new book list. With no books, the lower list shows the no-data view and no
        // catalog is requested.
        viewModel.bookList.observe(viewLifecycleOwner) { list ->
            viewModel.initSelectedState()
            bookAdapter.setList(list)
            // Opens on the book of the first selected section, else on the first book.
            val first = selectedList.firstOrNull()?.bookName
            // Example: if the first pick has bookName "B" and the list is [A, B], B opens. With no
            // picks, or no book of that name, A opens.
            val book = list.firstOrNull { it.name == first } ?: list.firstOrNull()
            if (book == null) {
                adapter.setEmptyView(R.layout.empty_view_no_data)
            } else {
                selectBook(book.id)
            }
        }
        viewModel.catalogList.observe(viewLifecycleOwner) { list ->
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(list)
        }
    }

    private fun selectBook(bookId: Int) {
        // notifyDataSetChanged redraws every tab so the previous book loses its bold. The catalog
        // for the new id is then requested, and its reply arrives through catalogList.
        bookAdapter.selectedId = bookId
        bookAdapter.notifyDataSetChanged()
        viewModel.loadCatalog(bookId)
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.throttleClick {
            confirm()
        }
    }

    /**
     * Only leaf nodes are collected, from every book, so sections picked in another book or in a
     * collapsed chapter are kept.
     */
    private fun findSelected(parentList: List<BookCatalog>?): List<BookCatalog> {
        val list = mutableListOf<BookCatalog>()
        // A null list yields an empty result. Example: chapter C with sections s1 (selected) and
        // s2, plus a selected leaf L, gives [s1, L]. C itself is never returned, whatever its own
        // flag says.
        parentList?.forEach { item ->
            if (item.childList.isEmpty()) {
                if (item.isSelected) list.add(item)
            } else {
                list.addAll(findSelected(item.childList))
            }
        }
        return list
    }

    private fun onItemClick(position: Int) {
        (adapter.getItem(position) as BookCatalog).apply {
            // Disabled sections ignore taps. Otherwise the flag is flipped on the item and only
            // that row is rebound.
            if (isDisable) return
            isSelected = !isSelected
            adapter.notifyItemChanged(position)
        }
    }

    private fun confirm() {
        val list = mutableListOf<BookCatalog>()
        // Reads viewModel.data rather than the adapter. The result follows the order of the books
        // in data, then goes depth-first through each tree.
        viewModel.data.forEach { bean ->
            list.addAll(findSelected(bean.child))
        }
        // The callback runs before dismiss. With no listener set, the dialog just closes.
        onConfirm?.invoke(list)
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Height is 68% of the screen, truncated: a 2340 px screen gives 1591 px.
            params.height = (ScreenUtils.getScreenHeight() * 0.68).toInt()
            params.gravity = Gravity.BOTTOM
            attributes = params
            // The window background is made transparent so only the layout's own background is
            // drawn.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Book tabs; the chosen book is shown selected and bold.
     */
    private class BookAdapter : BaseQuickAdapter<BookItem, BaseViewHolder>(R.layout.item_exam_filter_tag) {
        var selectedId = 0

        override fun convert(holder: BaseViewHolder, item: BookItem) {
            holder.getViewOrNull<TextView>(R.id.item_name)?.apply {
                text = item.name
                isSelected = item.id == selectedId
                typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }

    companion object {
        private const val EXTRA_SUBJECT_ID = "subject_id"

        @JvmStatic
        fun newInstance(subjectId: Int): DialogSelectBookUnit =
            DialogSelectBookUnit().apply {
                // The style is set before the dialog is created. The subject id travels in the
                // arguments, so it is restored with the fragment.
                setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
                arguments = Bundle().apply {
                    putInt(EXTRA_SUBJECT_ID, subjectId)
                }
            }
    }
}
