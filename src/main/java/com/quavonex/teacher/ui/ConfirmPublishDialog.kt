/*
 * Shows a confirmation dialog whose message is passed in through the argument bundle, and runs a
 * caller-supplied callback when the confirm button is pressed. newInstance stores the message
 * under a key, onCreate reads it back into a field, and onViewCreated puts it on the message view
 * and wires both buttons, each of which dismisses the dialog. onStart then narrows the window to
 * the screen width less 96dp and makes its background transparent.
 */
package com.quavonex.teacher.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.teacher.databinding.DialogTeacherConfirmPublishBinding

class ConfirmPublishDialog : BaseDialogFragment() {
    private lateinit var binding: DialogTeacherConfirmPublishBinding
    private var message: String = ""

    /**
     * Held only in memory, unlike the message, so callers set it after newInstance; while it is
     * null, confirm just dismisses.
     */
    var onConfirm: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(message: String = "") =
            ConfirmPublishDialog().apply {
                arguments = Bundle().apply {
                    putString("message", message)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key keeps the default empty string.
            message = it.getString("message") ?: message
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogTeacherConfirmPublishBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMessage.text = message
        binding.btnCancel.throttleClick {
            dismiss()
        }
        binding.btnConfirm.throttleClick {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            onConfirm?.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val layoutParams = window.attributes
        // Example: on a 1080px-wide screen at density 3, 96dp is 288px, so the dialog is 792px
        // wide.
        layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
