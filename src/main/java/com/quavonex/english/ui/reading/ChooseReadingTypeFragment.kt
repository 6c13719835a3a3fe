/*
 * Shows a dialog with four reading modes and a cancel button. Tapping a mode passes its number to
 * onConfirm and then closes the dialog, and cancel only closes it. onResume sizes the window
 * before calling super.
 */
package com.quavonex.english.ui.reading

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.english.databinding.DialogChooseReadingTypeBinding

class ChooseReadingTypeFragment : BaseDialogFragment() {
    companion object {
        fun newInstance() = ChooseReadingTypeFragment()
    }

    private lateinit var binding: DialogChooseReadingTypeBinding
    /**
     * Codes: 1 for tvPlayChapter, 2 for tvReadingSentence, 3 for tvReadingParagraph and 4 for
     * tvReadingChapter. Set this before the user taps, because while it is null a tap only
     * dismisses.
     */
    var onConfirm: ((type: Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChooseReadingTypeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        throttleClick(binding.tvPlayChapter) {
            onConfirm?.invoke(1)
            dismiss()
        }
        throttleClick(binding.tvReadingSentence) {
            onConfirm?.invoke(2)
            dismiss()
        }
        throttleClick(binding.tvReadingParagraph) {
            onConfirm?.invoke(3)
            dismiss()
        }

        throttleClick(binding.tvReadingChapter) {
            onConfirm?.invoke(4)
            dismiss()
        }

        throttleClick(binding.tvCancel) {
            dismiss()
        }
    }

    override fun onResume() {
        val layoutParams = dialog?.window?.attributes
        // Leaves 24dp free on each side. For example, a 1080px screen at density 3 gives 1080 -
        // 144 = 936px.
        layoutParams?.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48f)
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layoutParams
        // A transparent window background lets the layout's own background show instead.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }
}
