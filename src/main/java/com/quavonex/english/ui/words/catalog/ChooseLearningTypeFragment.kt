/*
 * A dialog that offers three learning types and reports the choice through onConfirm as 1, 2 or 3
 * before it dismisses itself. Cancel dismisses without calling back. The caller sets onConfirm
 * after newInstance, and as a plain field it is not restored if the fragment is recreated.
 */
package com.quavonex.english.ui.words.catalog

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
import com.quavonex.english.databinding.DialogChooseLearningTypeBinding

class ChooseLearningTypeFragment : BaseDialogFragment() {
    private lateinit var binding: DialogChooseLearningTypeBinding
    /**
     * 1 is paraphrase, 2 is pronunciation and 3 is spell, matching the tvParaphrase,
     * tvPronunciation and tvSpell taps.
     */
    var onConfirm:((Int)->Unit) ?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChooseLearningTypeBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        throttleClick(binding.tvParaphrase) {
            onConfirm?.invoke(1)
            dismiss()
        }
        throttleClick(binding.tvPronunciation) {
            onConfirm?.invoke(2)
            dismiss()
        }
        throttleClick(binding.tvSpell) {
            onConfirm?.invoke(3)
            dismiss()
        }
        throttleClick(binding.tvCancel) {
            dismiss()
        }
    }
    override fun onResume() {
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        // Leaves 24dp on each side. On a 1080px-wide screen at density 3, this gives 1080 - 144 =
        // 936px.
        params?.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48f)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    companion object {
        fun newInstance() = ChooseLearningTypeFragment().apply {  }
    }
}
