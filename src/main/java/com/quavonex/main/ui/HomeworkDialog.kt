/*
 * Shows a non-cancelable dialog that offers a textbook option or an exam option, plus cancel and
 * no-more-reminder buttons. The host chooses which options appear with showTextbook and showExam
 * and assigns the onConfirm and noMoreReminder callbacks. onViewCreated reads the flags once and
 * wires every button to call its callback, if one is set, and then dismiss. onStart sizes the
 * window to the screen width minus 96dp on a transparent background.
 */
package com.quavonex.main.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.main.databinding.DialogMainHomeworkBinding
import kotlin.jvm.JvmStatic

class HomeworkDialog : BaseDialogFragment() {

    companion object {
        /**
         * These values are passed to onConfirm to tell which option was tapped.
         */
        const val TYPE_TEXTBOOK = 1
        const val TYPE_EXAM = 2

        @JvmStatic
        fun newInstance(): HomeworkDialog {
            val dialog = HomeworkDialog()
            val args = Bundle()
            dialog.arguments = args
            // The back button and outside taps do not close it; only its own buttons do.
            dialog.isCancelable = false
            return dialog
        }
    }

    private lateinit var binding: DialogMainHomeworkBinding
    /**
     * Both options stay hidden unless the host enables them.
     */
    private var showTextbook = false
    private var showExam = false

    var onConfirm: ((type: Int) -> Unit)? = null
    var noMoreReminder: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogMainHomeworkBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The flag is read only in onViewCreated, so set it before the view is created; later calls do
     * not change what is visible.
     */
    fun showTextbook(showTextbook: Boolean) {
        this.showTextbook = showTextbook
    }

    fun showExam(showExam: Boolean) {
        this.showExam = showExam
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.throttleClick {
            dismiss()
        }
        binding.btnNoMoreReminder.throttleClick {
            noMoreReminder?.invoke()
            dismiss()
        }
        binding.textbook.isVisible = showTextbook
        binding.textbook.throttleClick {
            onConfirm?.invoke(TYPE_TEXTBOOK)
            dismiss()
        }
        binding.exam.isVisible = showExam
        binding.exam.throttleClick {
            onConfirm?.invoke(TYPE_EXAM)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val attrs = attributes
            // For example, a 1080px wide screen at density 3 gives 1080 - 288 = 792px.
            attrs.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = attrs
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
