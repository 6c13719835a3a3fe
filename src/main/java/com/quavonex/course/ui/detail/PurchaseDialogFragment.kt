/*
 * Shows an activation prompt dialog whose texts and purchase availability come from the arguments
 * bundle built by the companion factories. onCreate reads the arguments over the defaults,
 * onViewCreated applies them to the bound views, and clicks are forwarded to the onPurchase and
 * onScan callbacks. The callbacks are plain fields and not part of the arguments, so a recreated
 * instance has them null until they are set again.
 */
package com.quavonex.course.ui.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.app.AppData
import com.quavonex.common.util.ToastUtil
import com.quavonex.course.databinding.DialogPurchaseTextbookBinding

class PurchaseDialogFragment : DialogFragment() {
    private lateinit var binding: DialogPurchaseTextbookBinding
    var onPurchase: (() -> Unit)? = null
        /**
         * The JVM name keeps this setter from clashing with the explicit setOnPurchase(listener)
         * method, which has the same signature; the same applies to onScan.
         */
        @JvmName("onPurchase") set
    var onScan: (() -> Unit)? = null
        @JvmName("onScan") set

    fun setOnPurchase(listener: () -> Unit) {
        onPurchase = listener
    }

    fun setOnScan(listener: () -> Unit) {
        onScan = listener
    }

    /**
     * Defaults apply whenever an argument key is absent, as with title and message from
     * newInstance.
     */
    private var title = "请先激活课程"
    private var message = "激活课程后即可开始学习"
    private var scanText = "扫码激活"
    private var showPurchase = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            title = args.getString("title") ?: title
            message = args.getString("message") ?: message
            scanText = args.getString("scan_text") ?: scanText
            showPurchase = args.getBoolean("show_purchase", showPurchase)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPurchaseTextbookBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = title
        binding.tvMessage.text = message
        binding.btnScan.text = scanText
        // An empty scan text hides the scan button entirely.
        binding.btnScan.isVisible = scanText.isNotEmpty()
        binding.btnPurchase.text = if (showPurchase) "购买激活" else "暂不支持购买"

        setListener()
    }

    private fun setListener() {
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        // Only forces the button visible; when payment is disabled, its visibility is whatever the
        // layout declares.
        if (AppData.getInstance().isPaymentEnable()) {
            binding.btnPurchase.isVisible = true
        }
        binding.btnPurchase.setOnClickListener {
            // With purchase unsupported, the tap only shows a toast and the dialog stays open.
            if (!showPurchase) {
                ToastUtil.showToast("暂不支持购买")
                return@setOnClickListener
            }
            // The dialog is dismissed before the callback runs, while the scan button below leaves
            // it open.
            dismiss()
            onPurchase?.invoke()
        }

        binding.btnScan.setOnClickListener {
            onScan?.invoke()
        }
    }

    override fun onResume() {
        // The window exists by onResume, so sizing happens here. The width is the screen width
        // minus 48dp; for example, a 1080px screen at density 3 gives 1080 − 144 = 936px.
        val lp = dialog?.window?.attributes
        lp?.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48f)
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = lp
        // The transparent window background lets the layout's own background shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    companion object {
        fun newInstance(
            scanText: String = "扫码激活",
            showPurchase: Boolean = true
        ): PurchaseDialogFragment {
            val args = Bundle().apply {
                putString("scan_text", scanText)
                putBoolean("show_purchase", showPurchase)
            }
            return PurchaseDialogFragment().apply {
                arguments = args
            }
        }

        /**
         * Same as newInstance but also overrides the title and message texts.
         */
        fun teacherBook(
            scanText: String = "扫码激活",
            showPurchase: Boolean = true
        ): PurchaseDialogFragment {
            val args = Bundle().apply {
                putString("scan_text", scanText)
                putString("title", "请先激活")
                putString("message", "激活后即可使用")
                putBoolean("show_purchase", showPurchase)
            }
            return PurchaseDialogFragment().apply {
                arguments = args
            }
        }

    }
}
