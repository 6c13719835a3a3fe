/*
 * Asks the user to confirm a single message and runs onConfirm when the confirm button is pressed.
 * newInstance puts the message into the arguments, onCreate reads it into message, and
 * onViewCreated shows it and wires the button. onStart sizes the window to 96dp narrower than the
 * screen, with a height that wraps the content.
 */
package com.quavonex.common.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.databinding.DialogConfirmBinding
import kotlin.jvm.JvmStatic

class ConfirmDialog : BaseDialogFragment() {
    private lateinit var binding: DialogConfirmBinding
    /**
     * The arguments value replaces this whenever the message key is present, and newInstance
     * always puts that key, so this text shows only when the fragment is created without
     * arguments.
     */
    private var message = "确认退出？"
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        message = arguments?.getString("message") ?: message
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMessage.text = message
        binding.btnConfirm.throttleClick {
            // onConfirm runs before dismiss; when it is null the dialog just closes.
            onConfirm?.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                // For example, a 1080 px wide screen at 3x density gives 1080 - 288 = 792 px.
                width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
                height = WRAP_CONTENT
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(message: String = ""): ConfirmDialog {
            val fragment = ConfirmDialog()
            fragment.arguments = Bundle().apply {
                putString("message", message)
            }
            return fragment
        }
    }
}
