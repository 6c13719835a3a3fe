/*
 * Shows a dialog fragment, which cannot be cancelled, on the confirm-exit layout, telling the user
 * that further questions must be bought. newInstance stores the price in the arguments bundle, and
 * onCreate reads it back. onViewCreated fills in the message and sends throttled button clicks to
 * the onCancel and onConfirm callbacks, which the caller sets. onStart then sizes the window and
 * clears its background.
 */
package com.quavonex.edu.questionbank.question

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.databinding.DialogConfirmExitBinding
import com.quavonex.common.util.StringUtil

class DialogPurchaseExamPaper : BaseDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(price: Double) =
            DialogPurchaseExamPaper().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putDouble("price", price)
                }
            }
    }

    private lateinit var binding: DialogConfirmExitBinding
    /**
     * These callbacks live only on the instance, not in arguments, so they are null after the
     * fragment is recreated unless the caller sets them again.
     */
    var onCancel: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null

    /**
     * The price stays 0.0 when no argument is given, which selects the fixed message in
     * showMessage.
     */
    private var price: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the price is read from arguments, it is restored when the system recreates the
        // fragment.
        arguments?.let {
            price = it.getDouble("price", price)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogConfirmExitBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMessage()
        throttleClick(binding.btnCancel) {
            onCancel?.invoke()
        }
        throttleClick(binding.btnConfirm) {
            onConfirm?.invoke()
        }
    }

    private fun showMessage() {
        // A zero or negative price shows a fixed sentence with no highlighted span.
        if (price <= 0.0) {
            binding.tvMessage.text = "购买后才能提交"
            return
        }
        val priceText = StringUtil.formatPrice("￥%s", price)
        val text = "后续题目需要付费" + priceText + "购买"
        val builder = SpannableStringBuilder(text)
        // The start index locates the formatted price inside the sentence, so the red span covers
        // just those characters.
        val startIndex = text.indexOf(priceText)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FE4C38")),
            startIndex,
            startIndex + priceText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvMessage.text = builder
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null && dialog.window != null) {
            val window = dialog.window
            val params = window!!.attributes
            // The width is the screen width minus 96dp in total, and the height wraps the content.
            // The transparent background replaces the default window background so that only the
            // layout's own drawing shows.
            params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
