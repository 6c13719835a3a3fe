/*
 * Shows one SystemMessage's title and content in a dialog that both the close icon and the confirm
 * text dismiss, and resizes the dialog window in onStart. The caller must assign data before the
 * view is created, because onViewCreated reads it only once. newInstance puts an empty Bundle into
 * arguments, so nothing about the message survives recreation through arguments.
 */
package com.quavonex.main.ui.message

import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.main.databinding.MessageDetailDialogBinding
import com.quavonex.main.network.model.SystemMessage

class DialogMessageDetail : BaseDialogFragment() {

    /**
     * Set by the caller after newInstance; if it is still null, both text views show empty
     * strings.
     */
    var data: SystemMessage? = null
    private lateinit var binding: MessageDetailDialogBinding

    companion object {
        @JvmStatic
        fun newInstance() =
            DialogMessageDetail().apply {
                arguments = Bundle().apply {

                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = MessageDetailDialogBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = data?.title ?: ""
        binding.tvContent.text = data?.content ?: ""
        binding.ivClose.throttleFirstClick { dismiss() }
        binding.tvConfirm.throttleClick { dismiss() }
    }


    /**
     * The dialog window is sized here rather than in onCreateView, because the window exists and
     * is attached by the time onStart runs.
     */
    override fun onStart() {
        super.onStart()

        dialog?.window?.also { window ->
            val attributes = window.attributes
            // Leaves 96dp of the screen width free. For example, on a 1080px screen at density 3
            // that is 1080 - 288 = 792px.
            attributes.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
            // A fully transparent window background, so only the layout's own background is drawn.
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
    }
}
