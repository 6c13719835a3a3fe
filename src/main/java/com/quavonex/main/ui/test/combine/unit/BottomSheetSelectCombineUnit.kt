/*
 * Shows a half-screen bottom dialog with a book list and a unit list for the current book, and
 * returns the books that have chosen units. Data passed to setList before the view exists is
 * copied into bookList. onViewCreated builds both adapters and shows the units of the marked book,
 * or of the first book if none is marked. Only one book is selected at a time, and choosing a book
 * swaps in its units. Units toggle freely, and their flags stay on the model objects, so choices
 * survive switching between books. confirm counts the marked units across all books and passes on
 * only the books that have any.
 */
package com.quavonex.main.ui.test.combine.unit

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.main.R
import com.quavonex.main.databinding.BottomSheetSelectCombineUnitBinding
import com.quavonex.main.network.model.CombineBook

class BottomSheetSelectCombineUnit : BaseDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): BottomSheetSelectCombineUnit {
            return BottomSheetSelectCombineUnit().apply {
                setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
            }
        }
    }

    private lateinit var binding: BottomSheetSelectCombineUnitBinding
    private lateinit var bookAdapter: CombineBookAdapter
    private lateinit var unitAdapter: CombineUnitAdapter

    /**
     * Buffers the data from setList until onViewCreated creates the adapters; each call replaces
     * the earlier contents.
     */
    private val bookList = mutableListOf<CombineBook>()

    var onConfirm: ((bookList: List<CombineBook>) -> Unit)? = null

    fun setList(list: List<CombineBook>) {
        bookList.clear()
        bookList.addAll(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetSelectCombineUnitBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setListener()
        bookAdapter.setList(bookList)
        // If no book is marked, the first book's units are shown even though that book stays
        // unmarked; an empty list leaves item null, and null is passed to unitAdapter.setList.
        var item = bookList.find { it.isSelected }
        if (item == null) {
            item = bookList.firstOrNull()
        }
        unitAdapter.setList(item?.list)
    }

    private fun initRecyclerView() {
        bookAdapter = CombineBookAdapter()
        binding.bookList.adapter = bookAdapter
        binding.bookList.itemAnimator = null
        bookAdapter.setOnItemClickListener { _, _, position ->
            val book = bookAdapter.getItem(position)
            // Tapping the current book again changes nothing and keeps its unit list in place.
            if(book.isSelected) return@setOnItemClickListener
            bookAdapter.data.find { it.isSelected }?.let {
                it.isSelected = false
                bookAdapter.notifyItemChanged(bookAdapter.getItemPosition(it))
            }
            book.isSelected = true
            bookAdapter.notifyItemChanged(position)
            // The unit list now shows this book's own unit objects, so toggles made earlier in
            // this book reappear when it is chosen again.
            unitAdapter.setList(book.list)
        }

        unitAdapter = CombineUnitAdapter()
        binding.unitList.adapter = unitAdapter
        binding.unitList.itemAnimator = null

        unitAdapter.setOnItemClickListener { _, _, position ->
            val unit = unitAdapter.getItem(position)
            // Units toggle on each tap, unlike books, so any number can be marked across any
            // books.
            unit.isSelected = !unit.isSelected
            unitAdapter.notifyItemChanged(position)
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.throttleClick {
            confirm()
        }
    }

    private fun confirm() {
        // Counts marked units in every book, not just the one shown. If book A has 2 marked units
        // and book B has none, selectSize is 2 and the callback receives [A].
        var selectSize = 0
        bookAdapter.data.forEach { book ->
            selectSize += book.list.count { it.isSelected }
        }
        if (selectSize <= 0) {
            showToast("请选择单元")
            return
        }
        // Each book is passed whole, with all its units, so the receiver must check each unit's
        // isSelected itself.
        onConfirm?.invoke(bookAdapter.data.filter { book ->
            book.list.count { it.isSelected } > 0
        })
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also { window ->
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Uses the same half-screen sizing as the subject sheet: the full width, half the
            // screen height and placement at the bottom.
            params.height = (ScreenUtils.getScreenHeight() * 0.5).toInt()
            params.gravity = Gravity.BOTTOM
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
