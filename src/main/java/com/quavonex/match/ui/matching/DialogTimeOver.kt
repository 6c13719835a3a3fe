/*
 * Shows a non-cancelable dialog that counts from 5 down to 0, once a second, inside a message
 * built from a %d template, then closes itself. onCreate picks the template, onViewCreated shows
 * the first text and starts the countdown, and the subscription is passed to addDisposable. When
 * the countdown ends, the dialog dismisses itself or calls the host's onDismiss callback directly,
 * depending on whether the fragment manager has saved its state.
 */
package com.quavonex.match.ui.matching

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.util.StringUtil
import com.quavonex.match.databinding.DialogMatchTimeOverBinding
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DialogTimeOver : BaseDialogFragment() {

    private lateinit var binding: DialogMatchTimeOverBinding

    /**
     * Default message; the %d slot receives the remaining seconds.
     */
    private var template: String = "时间到！你已无法继续作答，%ds后将自动提交试卷！"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val getString = it.getString("template") ?: ""
            // An empty argument, which newInstance passes by default, keeps the built-in template.
            if (getString.isNotEmpty()) {
                template = getString
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMatchTimeOverBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            tvMessage.text = builderText(5)
        }
        countDown()
    }

    /**
     * Colors two characters starting at the first "<time>s" match, e.g. time 3 colors "3s".
     */
    private fun builderText(time: Int): SpannableStringBuilder {
        val content = StringUtil.format(template, time)
        val builder = SpannableStringBuilder(content)
        val index = content.indexOf("${time}s")
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FE941E")),
            index,
            index + 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    private fun countDown() {
        // Ticks at 0s, 1s, and so on; take(6) keeps six of them and map turns 0..5 into 5..0, so
        // the text shows 5 down to 0 and then completes. Updates arrive on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(6)
            .map {
                5 - it
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {


                override fun onNext(aLong: Long) {
                    binding.tvMessage.text = builderText(aLong.toInt())
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onComplete() {
                    // dismiss() throws once state is saved, so the callback runs directly;
                    // otherwise dismiss() reaches onDismiss below, which invokes it.
                    if (parentFragmentManager.isStateSaved) {
                        onDismiss?.invoke()
                    } else {
                        dismiss()
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val wlp = window.attributes
            // Width is the screen width minus 96dp (48dp each side); -2 is WRAP_CONTENT for the
            // height.
            wlp.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
            wlp.height = -2
            window.attributes = wlp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    var onDismiss: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(template: String = ""): DialogTimeOver {
            val over = DialogTimeOver()
            val bundle = Bundle()
            bundle.putString("template", template)
            over.arguments = bundle
            // Back presses and outside taps cannot close the dialog during the countdown.
            over.isCancelable = false
            return over
        }
    }
}
