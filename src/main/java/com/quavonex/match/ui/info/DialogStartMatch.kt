/*
 * Shows a notice with the match length in minutes and a confirm button whose label counts down
 * from 3 to 0. The duration travels from newInstance through the arguments into onCreate.
 * onViewCreated then puts it into the message text and starts countDown. The countdown is an
 * RxJava interval whose subscription goes to addDisposable, and its completion enables the button
 * and changes its text colour. The close icon only dismisses, while the confirm button dismisses
 * and then invokes onConfirm.
 */
package com.quavonex.match.ui.info

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.match.databinding.DialogStartMatchBinding
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 比赛开始提示对话框
 *
 */
class DialogStartMatch : BaseDialogFragment() {
    private lateinit var binding: DialogStartMatchBinding

    /**
     * Starts at 0 and stays 0 when the key is missing, since the current value is passed to getInt
     * as the fallback.
     */
    private var duration: Int = 0

    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            duration = it.getInt("duration", duration)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogStartMatchBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMessage.text = StringUtils.format("即将进行比赛，比赛时长为%d分钟", duration)
        countDown()
        binding.ivClose.throttleClick {
            dismiss()
        }
        binding.btnConfirm.throttleClick {
            dismiss()
            onConfirm?.invoke()
        }
    }

    private fun countDown() {
        // The first tick fires at once and then one per second, at 0, 1, 2 and 3 seconds. take(4)
        // ends the stream after the fourth tick, so onComplete runs about three seconds in.
        val timer = Observable.interval(
            0, 1, TimeUnit.SECONDS
        ).take(4)
        // Turns ticks 0..3 into 3, 2, 1, 0, so the label reads down to 0s just before onComplete
        // replaces it.
        timer.map { 3 - it }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onNext(aLong: Long) {
                    // 倒计时
                    binding.btnConfirm.text = String.format("知道了(%ds)", aLong)
                }

                override fun onSubscribe(d: Disposable) {
                    // The subscription is handed to addDisposable rather than kept here, so this
                    // class never cancels the timer itself.
                    addDisposable(d)
                }

                // Errors are ignored. onComplete is the only place in this class that sets
                // isEnabled to true, so a failed timer leaves the button as the layout defines it.
                override fun onError(e: Throwable) { // 异常
                }

                override fun onComplete() {
                    // 倒计时完成
                    binding.btnConfirm.text = "知道了"
                    binding.btnConfirm.isEnabled = true
                    binding.btnConfirm.setTextColor(Color.parseColor("#0089FF"))
                }
            })
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The window is the screen width less 96dp, its height wraps the content, and its
            // background is transparent, so only the layout's own drawing shows.
            val width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
            val params = attributes
            params.width = width
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(duration: Int): DialogStartMatch {
            return DialogStartMatch().apply {
                // Back press and outside taps do not close it. Closing goes through the close icon
                // or the confirm button.
                isCancelable = false
                arguments = Bundle().apply {
                    putInt("duration", duration)
                }
            }
        }
    }
}
