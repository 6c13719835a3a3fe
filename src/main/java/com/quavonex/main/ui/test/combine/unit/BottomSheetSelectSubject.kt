/*
 * Single-choice subject picker on top of the inherited combine-subject bottom sheet: taps toggle
 * items in its adapter, and confirm hands the chosen item, or null, to onConfirm.
 */
package com.quavonex.main.ui.test.combine.unit

import com.quavonex.main.R

/**
 * 选择科目
 */
class BottomSheetSelectSubject : BottomSheetSelectCombineSubject() {

    companion object {
        @JvmStatic
        fun newInstance(): BottomSheetSelectSubject {
            return BottomSheetSelectSubject().apply {
                setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
            }
        }
    }

    override fun onItemClick(position: Int) {
        val item = adapter.getItem(position)
        // Another item is cleared only when a new one is picked, so at most one stays selected,
        // and tapping the selected item just deselects it.
        if (!item.isSelected) {
            adapter.data.firstOrNull { it.isSelected }?.let {
                it.isSelected = false
                adapter.notifyItemChanged(adapter.getItemPosition(it))
            }
        }
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(position)
    }

    override fun confirm() {
        onConfirm?.invoke(adapter.data.firstOrNull { it.isSelected })
        dismiss()
    }

}
