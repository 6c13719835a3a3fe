/*
 * Shows a customer-service dialog. newInstance puts the QQ number into the arguments, onCreate
 * reads it back, and onViewCreated displays it with two copy actions. onViewCreated also shows the
 * QR code URL from AppData when it is non-empty. Long-pressing the QR image downloads it on the io
 * scheduler, saves it to the album, and reports success on the main thread. onResume sets the
 * window width to the screen width minus 96dp.
 */
package com.quavonex.common.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.app.AppData
import com.quavonex.common.databinding.DialogCustomServiceBinding
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.glide.GlideManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class CustomServiceDialogFragment : BaseDialogFragment() {

    private lateinit var binding: DialogCustomServiceBinding
    /**
     * Stays empty when no argument is supplied.
     */
    private var qqNumber: String = ""

    var onConfirm: (() -> Unit)? = null

    companion object {
        /**
         * The number travels in the arguments Bundle, so it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(qqNumber: String): CustomServiceDialogFragment {
            val args = Bundle()
            args.putString("qq_number", qqNumber)
            val fragment = CustomServiceDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key keeps the current value instead of setting null.
            qqNumber = it.getString("qq_number") ?: qqNumber
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogCustomServiceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvQQNumber.text = qqNumber
        binding.tvQQNumber.setOnClickListener {
            ClipboardUtils.copyText(qqNumber)
            showToast("QQ号已复制")
        }
        binding.tvCopy.setOnClickListener {
            ClipboardUtils.copyText(qqNumber)
            showToast("QQ号已复制")
        }

        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
        val customServerQrCode = AppData.getInstance().customServerQrCode
        // The image and tip are made visible only when a URL exists; otherwise they keep the
        // visibility set in the layout.
        if (!customServerQrCode.isNullOrEmpty()) {
            binding.ivQRCode.visibility = View.VISIBLE
            binding.tip.visibility = View.VISIBLE
            GlideManager.showQrCode(requireContext(), customServerQrCode, binding.ivQRCode)
        }
        binding.ivQRCode.setOnLongClickListener {
            // Returning false for an empty URL leaves the long press unconsumed, so nothing is
            // saved.
            return@setOnLongClickListener if (customServerQrCode.isEmpty()) {
                false
            } else {
                saveImage(customServerQrCode)
                true
            }
        }
    }


    private fun saveImage(path: String) {
        // Download and save run off the main thread, and the subscription is passed to
        // addDisposable. The error handler is empty, so failures give no feedback. For example, if
        // getBitmap returns null, RxJava 2 rejects the null result from map and the error goes to
        // that empty handler.
        Observable.just(path)
            .subscribeOn(Schedulers.io())
            .map { o: String -> getBitmap(o) }
            .map { bitmap: Bitmap? ->
                ImageUtils.save2Album(
                    bitmap,
                    Bitmap.CompressFormat.JPEG
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it: File? ->
                if (it != null) {
                    // Shown only when save2Album returned a file.
                    ToastUtil.showShort("二维码已保存到相册")
                }
            }
            ) { }.run { addDisposable(this) }
    }

    /**
     * Downloads and decodes the image synchronously, so it is called only from the io scheduler.
     * Any IOException, including a malformed URL, is printed and yields null.
     */
    private fun getBitmap(path: String): Bitmap? {
        return try {
            val url = URL(path)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            BitmapFactory.decodeStream(connection.inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    override fun onResume() {
        val params = dialog?.window?.attributes
        // For example, on a 1080px-wide screen at density 3, 96dp is 288px, so the dialog is 792px
        // wide.
        params?.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
        // A transparent window background lets the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }
}
