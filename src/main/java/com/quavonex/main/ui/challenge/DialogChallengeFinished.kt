/*
 * Modal dialog shown when a challenge round ends. It displays the correct-answer count and the
 * revive limit, and lets the user either revive or finish. The counts travel in the fragment
 * arguments set by newInstance and are read back in onCreate, so they survive recreation. The two
 * callbacks are plain properties that are not restored, so the host has to set them again after
 * the dialog is recreated.
 */
package com.quavonex.main.ui.challenge

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.main.databinding.DialogChallengeFinishedBinding

class DialogChallengeFinished : BaseDialogFragment() {

    private var correctCount = 0
    private var reviveCount = 0
    var onContinue: (() -> Unit)? = null
    var onFinish: (() -> Unit)? = null
    private lateinit var binding: DialogChallengeFinishedBinding

    companion object {

        fun newInstance(correctCount: Int, reviveCount: Int): DialogChallengeFinished {
            val fragment = DialogChallengeFinished()
            val bundle = Bundle()
            bundle.putInt("correct_count", correctCount)
            bundle.putInt("revive_count", reviveCount)
            fragment.arguments = bundle
            // Not cancelable, so a back press or an outside tap cannot dismiss the dialog, and the
            // user must pick one of the two buttons.
            fragment.isCancelable = false
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // Without arguments, which happens when the dialog is not built through newInstance, both
        // counts stay 0.
        if (arguments != null) {
            correctCount = arguments.getInt("correct_count", 0)
            reviveCount = arguments.getInt("revive_count", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogChallengeFinishedBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCorrectCount.text = correctCount.toString()
        binding.tvReviveCount.text = StringUtils.format("本局只能复活%d次", reviveCount)
        // Each button runs its callback first and then dismisses the dialog. When the callback is
        // null, the button only dismisses.
        throttleClick(binding.tvRevive) {
            onContinue?.invoke()
            dismiss()
        }
        throttleClick(binding.tvFinish) {
            onFinish?.invoke()
            dismiss()
        }
    }

    override fun onResume() {
        // Size is set in onResume, when the dialog window exists. The width is the screen width
        // minus 96dp, the height wraps the content, and the default window background is replaced
        // with a transparent one.
        dialog?.window?.run {
            val layoutParams = attributes
            layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        super.onResume()
    }

}
