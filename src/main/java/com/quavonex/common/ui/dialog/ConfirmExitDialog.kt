/*
 * Shows a centred confirmation dialog with an optional title, an optional icon and a message, and
 * runs a caller-supplied callback when confirm is pressed. The message travels through fragment
 * arguments set by newInstance and is read back in onCreate, while the title, icon flag and
 * callback live only in fields the caller sets before showing. onViewCreated applies these values
 * to the inflated binding, and onStart sizes the window once the dialog exists.
 */
package com.quavonex.common.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.databinding.DialogConfirmExitBinding

class ConfirmExitDialog : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(message: String = ""): ConfirmExitDialog {
            val f = ConfirmExitDialog()
            val bundle = Bundle().apply { putString("message", message) }
            f.arguments = bundle
            return f
        }
    }

    /**
     * Runs before dismissal on confirm; when null, confirm only closes the dialog.
     */
    var onConfirm: (() -> Unit)? = null
    private lateinit var binding: DialogConfirmExitBinding

    private var message: String = "确认退出？"
    private var title: String = ""
    private var showIcon: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The fallback applies only when the key is absent, for example when the dialog is
            // built without newInstance.
            message = it.getString("message", message)
        }
    }

    /**
     * Title and icon flag are read only in onViewCreated, so these setters must be called before
     * the view is created; they are not put in arguments.
     */
    fun setTitle(text: String){
        this.title = text
    }

    fun showIcon(show: Boolean){
        this.showIcon = show
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogConfirmExitBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (title.isNotEmpty()){
            binding.tvTitle.text = title
        }
        if (!showIcon){
            binding.icon.visibility = View.GONE
            // The cast assumes the title's parent is a LinearLayout; without the icon, the title
            // gets a 20dp top margin instead.
            val lp = (binding.tvTitle.layoutParams as LinearLayout.LayoutParams)
            lp.topMargin = SizeUtils.dp2px(20f)
        }
        binding.tvMessage.text = message

        binding.btnCancel.throttleClick {
            dismiss()
        }
        binding.btnConfirm.throttleClick {
            onConfirm?.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
       dialog?.let {
           it.window?.let {window ->
               val attributes = window.attributes
               // Leaves 48dp on each side: on a 1080px-wide screen at density 3, 1080 - 288 =
               // 792px.
               attributes.width =  ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
               attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
               window.attributes = attributes
               // With a transparent window background, only the inflated layout draws a
               // background.
               window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
           }
       }
    }
}
