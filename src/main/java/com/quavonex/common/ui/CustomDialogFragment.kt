/*
 * Shows a confirmation dialog that is configured through setters before it is displayed.
 * setMessage and the two button setters store texts and actions in fields, and onCreateDialog
 * reads them to build an AlertDialog. The click listeners are attached after the dialog is shown,
 * replacing the builder's default handling, which would close the dialog.
 */
package com.quavonex.common.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A message with two buttons. The buttons do not close the dialog by themselves: their actions
 * call dismiss() where they want it closed.
 */
class CustomDialogFragment : DialogFragment() {

    private var message: String = ""
    private var negativeText: String = "取消"
    private var positiveText: String = "确定"
    private var onNegative: (() -> Unit)? = null
    private var onPositive: (() -> Unit)? = null

    companion object {
        fun newInstance(): CustomDialogFragment = CustomDialogFragment()
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setNegativeButton(text: String, onClick: () -> Unit) {
        negativeText = text
        onNegative = onClick
    }

    fun setPositiveButton(text: String, onClick: () -> Unit) {
        positiveText = text
        onPositive = onClick
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setNegativeButton(negativeText, null)
            .setPositiveButton(positiveText, null)
            .create()
        // getButton returns the buttons only once the dialog is showing, hence the show listener.
        dialog.setOnShowListener {
            // invoke() returns Unit, which is never null, so dismiss() runs only when no action
            // was set for this button.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { onNegative?.invoke() ?: dismiss() }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { onPositive?.invoke() ?: dismiss() }
        }
        return dialog
    }
}
