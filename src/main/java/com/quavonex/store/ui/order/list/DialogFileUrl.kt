/*
 * Shows a download URL in a dialog with close, confirm and copy actions. newInstance stores the
 * URL in the arguments bundle, onCreate reads it back into url, and onViewCreated renders it and
 * wires the buttons. Because the URL lives in the arguments, it survives fragment recreation.
 * onStart sizes the window once the dialog exists.
 */
package com.quavonex.store.ui.order.list

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.util.StringUtil
import com.quavonex.store.databinding.DialogFileUrlBinding

/**
 * A simple [DialogFragment] subclass.
 * Use the [DialogFileUrl.newInstance] factory method to
 * create an instance of this fragment.
 */
class DialogFileUrl : BaseDialogFragment() {
    private var url: String = ""
    private lateinit var binding: DialogFileUrlBinding

    companion object {
        @JvmStatic
        fun newInstance(url: String = "") =
            DialogFileUrl().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is missing, the field keeps its default value.
            url = it.getString("url") ?: url
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFileUrlBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvDownloadUrl.text = StringUtil.format("下载地址：%s", url)
        binding.ivClose.throttleClick {
            dismiss()
        }
        binding.tvConfirm.throttleClick {
            dismiss()
        }
        binding.tvCopy.throttleClick {
            // The raw url is copied, without the label prefix that tvDownloadUrl shows.
            ClipboardUtils.copyText(url)
            showToast("下载地址已复制")
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Without a window there is no sizing, and the dialog keeps its default layout.
            val window = this.window ?: return
            val lp = window.attributes
            // The width is the screen width minus 96dp. For example, a 1080px screen at 3x density
            // gives 1080 - 288 = 792px.
            lp.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = lp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
