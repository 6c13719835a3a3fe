/*
 * Shows a half-screen bottom dialog listing subjects and reports the chosen one to the caller's
 * onConfirm callback. The caller builds it with newInstance, passes data through setList before
 * the view exists, and sets onConfirm. onViewCreated then creates the adapter and fills it from
 * the stored list. Tapping a row moves the selection, and confirm later reads it back, so the
 * selection lives only in each item's isSelected flag. Subclasses may override onItemClick and
 * confirm.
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
import com.quavonex.main.databinding.BottomSheetSelectCombineSubjectBinding
import com.quavonex.main.network.model.CombineSubject

open class BottomSheetSelectCombineSubject : BaseDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): BottomSheetSelectCombineSubject {
            return BottomSheetSelectCombineSubject().apply {
                // Only the theme is chosen here; onStart sets the width, height and bottom
                // placement each time the dialog starts.
                setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
            }
        }
    }

    private lateinit var binding: BottomSheetSelectCombineSubjectBinding
    protected lateinit var adapter: CombineSubjectAdapter

    /**
     * Holds the data from setList until onViewCreated, because the adapter does not exist before
     * then; each setList call replaces the earlier contents.
     */
    private val subjectList = mutableListOf<CombineSubject>()

    var onConfirm: ((subject: CombineSubject?) -> Unit)? = null

    fun setList(list: List<CombineSubject>) {
        subjectList.clear()
        subjectList.addAll(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetSelectCombineSubjectBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setListener()
        // Must run after initRecyclerView, which assigns the lateinit adapter.
        adapter.setList(subjectList)
    }

    private fun initRecyclerView() {
        adapter = CombineSubjectAdapter()
        binding.recyclerView.adapter = adapter
        // With no item animator, notifyItemChanged redraws rows without change animations.
        binding.recyclerView.itemAnimator = null

        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
    }

    open fun onItemClick(position: Int) {
        val item = adapter.getItem(position)
        // Tapping the row that is already selected does nothing, so a selection can only be moved
        // to another row, never cleared by a tap.
        if (item.isSelected) return

        // If row 2 is selected and row 5 is tapped, row 2 is unmarked and redrawn, then row 5 is
        // marked and redrawn; if nothing was selected, only the tapped row is redrawn.
        val selectedItem = adapter.data.find { it.isSelected }
        selectedItem?.let {
            it.isSelected = false
            adapter.notifyItemChanged(adapter.getItemPosition(it))
        }

        item.isSelected = true
        adapter.notifyItemChanged(position)
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.throttleClick {
            confirm()
        }
    }

    open fun confirm() {
        // If no item is marked, a toast is shown and the dialog stays open, so the callback always
        // gets a non-null subject.
        val item = adapter.data.find { it.isSelected }
        if (item == null) {
            showToast("请选择科目")
            return
        }
        onConfirm?.invoke(item)
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also { window ->
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Half the screen height, truncated: a 2400 px screen gives 1200 px.
            params.height = (ScreenUtils.getScreenHeight() * 0.5).toInt()
            params.gravity = Gravity.BOTTOM
            window.attributes = params
            // A transparent window background leaves the inflated layout to draw the sheet's
            // visible background.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
