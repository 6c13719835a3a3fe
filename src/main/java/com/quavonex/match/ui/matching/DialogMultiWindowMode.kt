/*
 * Shows a full-screen dialog with a no-action-bar theme and a transparent window background, and
 * closes it when the host leaves multi-window mode.
 */
package com.quavonex.match.ui.matching

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavonex.common.BaseDialogFragment
import com.quavonex.match.R
import com.quavonex.match.databinding.DialogMultiWindowModeBinding

class DialogMultiWindowMode : BaseDialogFragment() {
    private lateinit var binding: DialogMultiWindowModeBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMultiWindowModeBinding.inflate(inflater)
        return binding.root
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        if (!isInMultiWindowMode) {
            // dismiss() after the state has been saved would throw. In that case the dialog simply
            // stays shown.
            if (parentFragmentManager.isStateSaved) {
                return
            }
            dismiss()
        }
    }

    override fun onStart() {
        // The background is set before super.onStart(), which is where the dialog window is shown.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }

    companion object {

        @JvmStatic
        fun newInstance(): DialogMultiWindowMode =
            DialogMultiWindowMode().apply {
                // setStyle has to take effect before the dialog is created, so it is applied here,
                // right after construction.
                setStyle(STYLE_NORMAL, R.style.Theme_Design_Light_NoActionBar)
            }

    }

}
