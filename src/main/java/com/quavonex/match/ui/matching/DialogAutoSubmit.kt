/*
 * A dialog that cannot be cancelled counts down from 5 to 0 seconds, rewriting its message each
 * second with the seconds highlighted. At the end it dismisses itself, or, when the fragment
 * manager state is already saved, it only runs the onDismiss callback. A non-empty template from
 * the arguments replaces the default, and its %d is filled with the seconds left. The subscription
 * goes to the base class through addDisposable.
 */
package com.quavonex.match.ui.matching

import android.content.DialogInterface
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
import com.quavonex.common.util.StringUtil
import com.quavonex.match.databinding.DialogMatchTimeOverBinding
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 违规达到上限后倒计时自动提交的提示框
 */
class DialogAutoSubmit : BaseDialogFragment() {
    private lateinit var binding: DialogMatchTimeOverBinding

    /**
     * Default text; %d is filled with the seconds left.
     */
    private var template = "你的违规已达到3次，%ds后将自动提交试卷！"

    /**
     * Runs once at the end in either path: through onDismiss after dismiss, or directly when the
     * state is saved.
     */
    var onDismiss: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(template: String = ""): DialogAutoSubmit {
            val dialog = DialogAutoSubmit()

            val args = Bundle()
            args.putString("template", template)
            dialog.arguments = args
            // Back presses and outside touches cannot close it.
            dialog.isCancelable = false

            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or empty template keeps the default.
        arguments?.getString("template")?.takeIf(String::isNotEmpty)?.let {
            template = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogMatchTimeOverBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows 5 at once; the first emission of countDown also gives 5.
        binding.tvMessage.text = builderText(5)

        countDown()
    }

    /**
     * Formats the template with sec and colours the two characters starting at "<sec>s", e.g. "5s"
     * for sec 5.
     */
    private fun builderText(sec: Int): SpannableStringBuilder {
        val text = StringUtil.format(template, sec)
        val spannableStringBuilder = SpannableStringBuilder(text)
        val i = text.indexOf("${sec}s")
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#fe941e")),
            i,
            i + 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    private fun countDown() {
        // take(6) keeps ticks 0 to 5, and the map turns them into 5, 4, …, 0. The first arrives at
        // once and the last after 5 seconds, then the stream completes.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(6)
            .map {
                5 - it
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onComplete() {
                    //防止IllegalStateException，另外提交之后不需要dismiss
                    if (parentFragmentManager.isStateSaved) {
                        onDismiss?.invoke()
                    } else {
                        dismiss()
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(aLong: Long) {
                    binding.tvMessage.text = builderText(aLong.toInt())
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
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
            val lp = window.attributes
            // The dialog width is the screen width less 96dp, and the height wraps its content.
            val maxWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)

            lp.width = maxWidth
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

            window.attributes = lp
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
