/*
 * Asks the user to confirm joining a class while already in one, showing the current class name
 * from the arguments in the tip text. A caller builds it with newInstance and sets onConfirm.
 * Confirm dismisses the dialog and then invokes that callback, while cancel only dismisses.
 * onResume sets the window to the screen width minus 48dp, wraps its height and clears its
 * background before the dialog is shown.
 */
package com.quavonex.main.ui.mine

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.quavonex.main.databinding.DialogJoinClassBinding

class JoinClassDialogFragment : DialogFragment() {

    private lateinit var binding: DialogJoinClassBinding

    private var className: String = ""

    /**
     * This is not kept in the arguments, so it is null after the fragment is recreated, and
     * confirm then only dismisses.
     */
    var onConfirm: (() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            className = args.getString("class_name") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogJoinClassBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.tvTip.text = StringUtils.format("当前己加入%s，重复加入将会绑定新的课程组，是否继续绑定？", className)

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }

    override fun onResume() {
        dialog?.window?.attributes?.apply {
            width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48f)
        }

        dialog?.window?.attributes?.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // The self-assignment passes the two edited attribute objects above back through the
        // setter so the window applies them.
        dialog?.window?.attributes = dialog?.window?.attributes

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        super.onResume()
    }


    companion object {
        fun newInstance(className: String): JoinClassDialogFragment {
            val args = Bundle().apply {
                putString("class_name", className)
            }
            return JoinClassDialogFragment().apply {
                arguments = args
            }
        }
    }
}
