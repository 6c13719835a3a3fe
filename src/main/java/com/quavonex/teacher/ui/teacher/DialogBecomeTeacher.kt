/*
 * Confirmation dialog that holds its confirm button back until a countdown finishes, then hands
 * the confirmation to whoever set onConfirm. onViewCreated starts the countdown and wires both
 * buttons, and onStart resizes the window each time the dialog starts. The countdown subscription
 * is registered through addDisposable.
 */
package com.quavonex.teacher.ui.teacher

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
import com.quavonex.teacher.databinding.DialogBecomeTeacherBinding

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class DialogBecomeTeacher : BaseDialogFragment() {
    private lateinit var binding: DialogBecomeTeacherBinding
    /**
     * Invoked right after dismiss when confirm is tapped; if it is left null, confirming just
     * closes the dialog.
     */
    var onConfirm: (() -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBecomeTeacherBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        countDown()
        binding.btnCancel.throttleClick {
            dismiss()
        }

        binding.btnConfirm.throttleClick {
            dismiss()
            onConfirm?.invoke()
        }
    }

    // Shows a 10-second countdown on the confirm button, then enables it.
    private fun countDown() {
        // interval emits 0, 1, …, 10 over 11 ticks, and map turns these into 10 down to 0, so the
        // label shows 10s first and 0s last before onComplete. Ticks are produced on the
        // computation scheduler but observed on the main thread because each one updates the
        // button.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(11).map { 10 - it }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(aLong: Long) {
                    binding.btnConfirm.text = String.format("\u786e\u5b9a(%ds)", aLong)
                }

                override fun onError(e: Throwable) {
                }

                // Reached only after all 11 ticks; onError leaves the button as it is.
                override fun onComplete() {
                    binding.btnConfirm.text = "\u786e\u5b9a"
                    binding.btnConfirm.isEnabled = true
                    binding.btnConfirm.setTextColor(Color.parseColor("#00D090"))
                }

            })
    }

    override fun onStart() {
        super.onStart()
        dialog?.window
            ?.let {
                val l = it.attributes
                // Width is the screen width less 96dp, e.g. a 1080px screen at 3x density gives
                // 1080 - 288 = 792px, while the height wraps the content.
                l.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
                l.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.attributes = l
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    companion object {
        @JvmStatic
        fun newInstance() = DialogBecomeTeacher().apply {
            // Not cancelable, so the back button and taps outside cannot close it.
            isCancelable = false
            arguments = Bundle()
        }
    }
}
