/*
 * Shows a bottom-anchored picker that lists item names in a wheel and hands the chosen item to a
 * callback. Callers set title, items and onConfirm on the instance from newInstance before the
 * view is created, because onViewCreated reads them only once. onStart then stretches the window
 * to full width at the bottom, and confirm maps the wheel's selected position back into the items
 * list.
 */
package com.quavonex.common.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.R
import com.quavonex.common.databinding.BottomSheetPickerBinding
import kotlin.jvm.JvmStatic

class BottomSheetPicker : BaseDialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: BottomSheetPickerBinding
    private val items = ArrayList<PickerItem>()
    var title: String = ""
    var onConfirm: ((PickerItem) -> Unit)? = null

    /**
     * Replaces the contents rather than appending; a call made after onViewCreated does not reach
     * the wheel.
     */
    fun setItems(list: List<PickerItem>) {
        items.clear()
        items.addAll(list)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetPickerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = title
        binding.tvCancel.throttleClick {
            dismiss()
        }
        binding.tvConfirm.throttleClick {
            confirm()
        }
        var position = 0
        // The wheel gets names in the same order as items, so wheel position n stands for
        // items[n].
        binding.wheelView.setItems(items.map {
            return@map it.name
        }, position)
    }

    private fun confirm() {
        try {
            // With an empty list or an out-of-range position the index throws; the catch prints it
            // and dismiss still runs, so the dialog closes without calling onConfirm.
            onConfirm?.invoke(items[binding.wheelView.selectedPosition])
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = MATCH_PARENT
                height = WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
            // The window background becomes transparent, so only the inflated layout draws.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): BottomSheetPicker {
            val fragment = BottomSheetPicker()
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
            return fragment
        }
    }
}
