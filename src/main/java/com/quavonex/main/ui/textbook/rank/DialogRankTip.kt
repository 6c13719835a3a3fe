/*
 * Shows a closable dialog with a single tip message, falling back to a fixed ranking-rule text
 * when no tip is supplied. The text goes from newInstance into the arguments bundle, is read back
 * in onCreate and is shown in onViewCreated. onResume then sizes the window to the screen width
 * minus 96dp and gives it a transparent background.
 */
package com.quavonex.main.ui.textbook.rank

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.main.databinding.DialogRankTipBinding

class DialogRankTip : BaseDialogFragment() {
    companion object {
        /**
         * The tip travels in the arguments bundle rather than a field, so it survives the system
         * recreating the fragment.
         */
        fun newInstance(tip: String): DialogRankTip {
            val fragment = DialogRankTip()
            val bundle = Bundle()
            bundle.putString("tip", tip)
            fragment.arguments = bundle
            return fragment
        }
    }
    private var tip = "总排行榜更新规则：每天0点更新总排行榜数据"
    private lateinit var binding: DialogRankTipBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current tip is passed as the default, so the built-in text stays when the key is
        // missing or holds null.
        arguments?.getString("tip", tip)?.apply { tip = this }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRankTipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener { dismiss() }
        binding.tvTip.text = tip
    }

    override fun onResume() {
        val params = dialog?.window?.attributes
        // For example, a 1080px-wide screen at density 3 gives 1080 - 288 = 792px.
        params?.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96F)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

}
