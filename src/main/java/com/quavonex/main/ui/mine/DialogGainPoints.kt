/*
 * Shows a dialog announcing a points gain. newInstance stores the amount in the arguments bundle,
 * and onCreate reads it back. onViewCreated renders the amount as "+N" and makes both the confirm
 * button and the surrounding area dismiss the dialog, while clicks on the header and background
 * are absorbed. onResume sizes the window before the dialog is shown.
 */
package com.quavonex.main.ui.mine

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.util.StringUtil
import com.quavonex.main.databinding.DialogGainPointsBinding

class DialogGainPoints : BaseDialogFragment() {

    private lateinit var binding: DialogGainPointsBinding

    /**
     * Stays 0 when there are no arguments or no "points_amount" key, so the dialog then reads
     * "+0".
     */
    private var pointsAmount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pointsAmount = it.getInt("points_amount", pointsAmount)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogGainPointsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvPoints.text = StringUtil.format("+%d", pointsAmount)

        binding.tvConfirm.throttleClick { dismiss() }
        binding.root.setOnClickListener { dismiss() }
        // Swallow clicks on the content so only the outer area dismisses the dialog
        binding.header.setOnClickListener { }
        binding.bg.setOnClickListener { }
    }

    override fun onResume() {
        dialog?.window?.let { win ->
            val attributes = win.attributes
            // Leaves 96dp of total horizontal margin. For example, a 1080px screen at density 3
            // gives 1080 - 288 = 792px.
            attributes.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning the attributes is what makes the window apply the edited width and
            // height.
            win.attributes = attributes
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        super.onResume()
    }

    companion object {

        /**
         * The key written here must match the one onCreate reads.
         */
        fun newInstance(pointsAmount: Int): DialogGainPoints {
            val fragment = DialogGainPoints()
            val args = Bundle()
            args.putInt("points_amount", pointsAmount)
            fragment.arguments = args
            return fragment
        }
    }
}
