/*
 * Shows a confirm dialog with cancel and confirm buttons. Confirm runs the caller-supplied
 * onConfirm callback and then dismisses. Cancel only dismisses. Each time the dialog starts, its
 * window is sized to the screen width minus 96dp, with a transparent background.
 */
package com.quavonex.main.ui.login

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
import com.quavonex.main.databinding.DialogResetPasswordBinding

class DialogResetPassword : BaseDialogFragment() {

    private lateinit var binding: DialogResetPasswordBinding
    /**
     * Assign before showing the dialog; if left null, confirm simply dismisses.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogResetPasswordBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        throttleFirstClick(binding.btnCancel) {
            dismiss()
        }

        throttleFirstClick(binding.btnConfirm) {
            // The callback runs before dismiss, while the dialog is still showing.
            onConfirm?.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            // Example: a 1080px-wide screen at density 3 gives 96dp = 288px, so the dialog is
            // 792px wide.
            params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f) // 两边各48dp
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            // Replaces the window's default background so only the layout's own drawing is
            // visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = DialogResetPassword()
    }
}
