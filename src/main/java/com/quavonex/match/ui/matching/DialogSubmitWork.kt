/*
 * Shows a final submission confirmation dialog that cannot be cancelled. The template argument
 * replaces the default warning text when it is non-empty. Cancel only dismisses. Confirm invokes
 * onConfirm and then dismisses. onStart gives the window a width of the screen minus 96dp and
 * makes its background transparent.
 */
package com.quavonex.match.ui.matching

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
import com.quavonex.match.databinding.DialogSubmitWorkBinding

class DialogSubmitWork : BaseDialogFragment() {

    private lateinit var binding: DialogSubmitWorkBinding
    /**
     * Set by the caller. Nothing in this class runs it except the confirm button.
     */
    var onConfirm: (() -> Unit)? = null
    private var template = "确认此时提交作品？提交后无法取消！"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            val result = getString(ARG_TEMPLATE) ?: ""
            // A missing or empty template keeps the default text.
            if (result.isNotEmpty()) {
                template = result
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSubmitWorkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMessage.setText(template)
        throttleClick(binding.btnCancel) {
            dismiss()
        }
        throttleClick(binding.btnConfirm) {
            // The caller's action runs before dismiss(), so it runs even though the dialog closes
            // right after.
            onConfirm?.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Without a window, the layout adjustments are skipped.
        val win = dialog?.window ?: return
        val params: WindowManager.LayoutParams = win.attributes
        // On a 720px-wide screen at density 2, 96dp is 192px, so the dialog is 528px wide.
        params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        win.attributes = params
        win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {

        const val ARG_TEMPLATE = "template"

        @JvmStatic
        fun newInstance(template:String = ""): DialogSubmitWork =
            DialogSubmitWork().apply {
                arguments = Bundle().apply {
                    putString(ARG_TEMPLATE, template)
                }
                // Not cancelable, so back presses and outside taps leave it open until a button is
                // pressed.
                isCancelable = false
            }

    }

}
