/*
 * Dialog fragment that shows a rule text rendered as HTML, with close and confirm buttons that
 * both dismiss it. newInstance stores the text under the "tip" argument. onCreate reads it back,
 * with the built-in text as the fallback, and onViewCreated renders it into tvTip. onResume sizes
 * the window and makes its background transparent so only the layout's own drawing shows.
 */
package com.quavonex.main.ui.points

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
import com.quavonex.main.databinding.DialogPointsRuleBinding
import me.wcy.htmltext.HtmlText

class DialogPointsRule : BaseDialogFragment() {
    companion object {
        fun newInstance(tip: String): DialogPointsRule {
            val fragment = DialogPointsRule()
            val bundle = Bundle()
            bundle.putString("tip", tip)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: DialogPointsRuleBinding
    private var tip = "签到、分享、上传试卷、意见反馈等可以获取一定的学分"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Bundle.getString with a default returns that default when the key is absent or maps
            // to null, so the built-in text is kept in those cases.
            tip = getString("tip", tip)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPointsRuleBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener { dismiss() }

        HtmlText.from(tip, requireContext()).into(binding.tvTip)
    }

    override fun onResume() {
        val params = dialog?.window?.attributes
        // The dialog is 96dp narrower than the screen, 48dp on each side. For example, on a 1080px
        // screen at density 3, 96dp is 288px, which gives a 792px-wide dialog.
        params?.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }
}
