/*
 * Shows a bottom-anchored dialog listing school choices that the user can narrow by typing and
 * then pick one of. The caller fills the list with setItems and sets title before the view is
 * created, because onViewCreated reads both once. Typed text is debounced and used to replace the
 * adapter's rows with the matching entries. Tapping a row keeps at most one row selected, and the
 * confirm button hands that row to onConfirm and then dismisses the dialog.
 */
package com.quavonex.main.ui.mine.information

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.jakewharton.rxbinding3.widget.textChanges
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.ui.dialog.PickerItem
import com.quavonex.main.R
import com.quavonex.main.databinding.BottomSheetSelectSchoolBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class BottomSheetSelectSchool : BaseDialogFragment() {

    private lateinit var binding: BottomSheetSelectSchoolBinding
    var onConfirm: ((PickerItem) -> Unit)? = null

    private lateinit var adapter: Adapter
    private val items = ArrayList<PickerItem>()
    /**
     * Replaces the backing list in place but does not notify the adapter itself.
     */
    fun setItems(list: List<PickerItem>) {
        items.clear()
        items.addAll(list)
    }

    var title: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetSelectSchoolBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = title

        initRecyclerView()

        binding.tvCancel.throttleClick {
            dismiss()
        }
        binding.tvConfirm.throttleClick {
            confirm()
        }

        // Filter the list by the typed text, clearing any previous selection
        binding.etInput.textChanges().skipInitialValue()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.toString() }
            .subscribe ({ s ->
                items.firstOrNull { it.isSelected }?.isSelected = false
                // debounce emits off the main thread, so observeOn must come before touching the
                // adapter. Matching is a case-sensitive substring test on name, and an empty field
                // matches every item, so clearing it brings the full list back. Example: with
                // names "North High" and "South High", typing "North" leaves one row.
                adapter.setList(items.filter { it.name.contains(s) })
            }, {

            })


        adapter.setList(items)
    }

    private fun initRecyclerView() {
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        adapter.setEmptyView(R.layout.empty_view_no_data)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Tapping the row that is already selected does nothing, so tapping can move the
            // selection but never clear it.
            if (item.isSelected) return@setOnItemClickListener
            adapter.data.firstOrNull { it.isSelected }?.let {
                it.isSelected = false
                // The old selection is cleared first so at most one item is flagged. Its position
                // is looked up because it can sit anywhere in the current, possibly filtered,
                // list.
                adapter.notifyItemChanged(adapter.getItemPosition(it))
            }
            item.isSelected = true
            adapter.notifyItemChanged(position)
        }
    }

    private fun confirm() {
        try {
            val item = adapter.data.firstOrNull { it.isSelected }
            if (item == null) {
                showToast("请先选中一个学校")
                // Returning here skips dismiss(), so the dialog stays open until a school is
                // chosen.
                return
            }
            onConfirm?.invoke(item)
        } catch(e: Exception) {
            // An exception thrown by the callback is only printed, and the dialog still dismisses
            // below.
            e.printStackTrace()
        }
        dismiss()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // The window is full width, anchored to the bottom, and 80% of the screen tall.
                // For example, a 2400 px screen gives 1920 px.
                height = (ScreenUtils.getScreenHeight() * 0.8).toInt()
                gravity = Gravity.BOTTOM
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): BottomSheetSelectSchool {
            val f = BottomSheetSelectSchool()
            // Applies the bottom-sheet theme, so the dialog should be created here rather than
            // through the constructor.
            f.setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
            return f
        }
    }
}
