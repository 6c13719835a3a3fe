/*
 * Dialog that collects a teacher's name and reports it through onConfirm. newInstance stores an
 * optional prefill in the arguments Bundle, onCreate reads it back, and onViewCreated writes it
 * into the input after wiring the buttons. Confirm trims the text, shows a toast when it is empty,
 * and otherwise passes it on and dismisses. onStart sizes the window.
 */
package com.quavonex.match.ui.honor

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
import com.quavonex.common.addBlankFilter
import com.quavonex.match.databinding.DialogSubmitTeacherBinding

class DialogSubmitTeacher : BaseDialogFragment() {
    private lateinit var binding: DialogSubmitTeacherBinding

    /**
     * Held only in this field, so a fragment the system recreates has no callback and the
     * confirmed name is dropped.
     */
    var onConfirm: ((String) -> Unit)? = null
    private var teacherName: String = ""

    companion object {
        @JvmStatic
        fun newInstance(teacherName: String = "") = DialogSubmitTeacher().apply {
            // Back presses and outside taps do not close the dialog, so the user leaves through
            // the cancel or confirm buttons.
            isCancelable = false
            arguments = Bundle().apply {
                putString("teacher_name", teacherName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            teacherName = it.getString("teacher_name") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSubmitTeacherBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.etInput.addBlankFilter()
        binding.btnConfirm.throttleClick {
            val input = binding.etInput.text.toString().trim()
            // Whitespace-only input trims to empty and also gets the toast.
            if (input.isEmpty()) {
                showToast("请输入老师姓名")
                return@throttleClick
            }
            onConfirm?.invoke(input)
            dismiss()
        }

        binding.etInput.setText(teacherName)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            // For example, a 1080px screen at 3x density gives 1080 − 288 = 792px.
            layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            // Clears the window's default background so that only the layout's own background is
            // drawn.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
