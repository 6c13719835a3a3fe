/*
 * Non-cancelable dialog that tells the user they can no longer answer, with the text and icon
 * chosen by a scene code. newInstance stores the scene in the arguments, onCreate reads it back,
 * and onViewCreated fills in the text and icon. onStart sizes the window and makes its background
 * transparent. The caller sets onConfirm, which runs before the dialog dismisses when the confirm
 * button is tapped.
 */
package com.quavonex.match.ui.words.matching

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
import com.quavonex.match.R
import com.quavonex.match.databinding.DialogSubmitFailBinding
import com.quavonex.match.ui.matching.FINISH_SCENE_ILLEGAL_SUBMIT_FAIL

class DialogSubmitFail : BaseDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(scene: Int): DialogSubmitFail {
            val obj = DialogSubmitFail()
            // Back presses and outside taps cannot close the dialog, so in this code it is
            // dismissed only through the confirm button.
            obj.isCancelable = false
            val bundle = Bundle()
            bundle.putInt("scene", scene)
            obj.arguments = bundle
            return obj
        }
    }

    /**
     * Defaults to FINISH_SCENE_ILLEGAL_SUBMIT_FAIL when no argument is given. That scene shows the
     * three-violations message and warning icon; any other value shows the time-over message and
     * icon.
     */
    private var scene = FINISH_SCENE_ILLEGAL_SUBMIT_FAIL
    private lateinit var binding: DialogSubmitFailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt falls back to the current value when the key is missing, and the elvis covers
        // null arguments. A dialog built without newInstance therefore keeps the default scene.
        scene = arguments?.getInt("scene", scene) ?: scene
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogSubmitFailBinding.inflate(inflater)
        return binding.root
    }

    /**
     * This is not saved in the arguments, so after the fragment is recreated it is null and a tap
     * only dismisses.
     */
    var onConfirm: (() -> Unit)? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.text.text = if (scene == FINISH_SCENE_ILLEGAL_SUBMIT_FAIL) {
            "你的违规已达到3次，考试已结束，无法继续作答"
        } else {
            "比赛时间结束，无法继续作答"
        }
        binding.icon.setImageResource(if (scene == FINISH_SCENE_ILLEGAL_SUBMIT_FAIL) R.drawable.ic_dialog_warning else R.drawable.ic_match_time_over)
        binding.btnConfirm.throttleClick {
            onConfirm?.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width =
                ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            // With a transparent window, only the inflated layout draws a background.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
