/*
 * Shows a warning dialog that cannot be cancelled. Its text is the template argument when that is
 * non-empty, and a built-in default otherwise. newInstance puts the template into the arguments
 * and onCreate reads it back. onViewCreated shows the text, starts a five-second countdown on the
 * confirm button and wires that button to dismiss(). onStart sizes the window. Every dismissal
 * then runs the caller's onDismiss callback.
 */
package com.quavonex.match.ui.matching

import android.content.DialogInterface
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
import com.quavonex.match.databinding.DialogIllegalOperationDetectedBinding
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DialogIllegalOperationDetected : BaseDialogFragment() {

    private lateinit var binding: DialogIllegalOperationDetectedBinding
    /**
     * The caller sets this after newInstance. onDismiss(DialogInterface) invokes it on every
     * dismissal, whatever closed the dialog.
     */
    var onDismiss: (() -> Unit)? = null
    /**
     * Default message. It is kept when the argument is missing or empty.
     */
    private var template = "系统检测到你存在切出当前考试界面的行为，该行为违反了考试规则，请遵守考试规则。\n" +
            "当你的违规次数达到3次时，系统会自动为你提交试卷！"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-empty template replaces the default, so newInstance() called with its default
        // "" keeps the built-in text.
        arguments?.apply {
            val result = getString(ARG_TEMPLATE) ?: ""
            if (result.isNotEmpty()) {
                template = result
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogIllegalOperationDetectedBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.text.setText(template)
        // The countdown is started before the click handler is attached, and it drives the button
        // label from then on.
        countDown()
        throttleClick(binding.btnConfirm) {
            dismiss()
        }
    }

    private fun countDown(){
        // interval(0, 1s) emits 0, 1, 2, … starting at once. take(6) stops after 0..5, and map
        // turns these into 5, 4, 3, 2, 1, 0. The label therefore goes from 5s down to 0s, and
        // completion comes about five seconds after subscribing.
        Observable.interval(0,1,TimeUnit.SECONDS)
            .take(6)
            .map { 5-it }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is handed to the base class's addDisposable rather than
                    // kept in this class.
                    addDisposable(d)
                }

                override fun onNext(t: Long) {
                    binding.btnConfirm.text = "知道了(${t}s)"
                }

                override fun onError(e: Throwable) {
                }

                // onComplete is the only place in this class that enables the button and switches
                // its label and colour, so the final label appears only once all six ticks have
                // been shown.
                override fun onComplete() {
                    binding.btnConfirm.text = "知道了"
                    binding.btnConfirm.isEnabled = true
                    binding.btnConfirm.setTextColor(Color.parseColor("#0089FF"))
                }

            })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Returns early when the fragment has no dialog window, leaving the default size.
        val win = dialog?.window ?: return
        val params: WindowManager.LayoutParams = win.attributes
        // Width is the screen width less 96dp. For example, a 1080px screen at density 3 gives
        // 1080 - 288 = 792px. Height wraps the content.
        params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        win.attributes = params
        win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {

        const val ARG_TEMPLATE = "template"

        @JvmStatic
        fun newInstance(template:String = ""): DialogIllegalOperationDetected =
            DialogIllegalOperationDetected().apply {
                arguments = Bundle().apply {
                    putString(ARG_TEMPLATE, template)
                }
                // Back presses and outside taps do not close it, so the confirm button is the
                // dismissal path wired here.
                isCancelable = false
            }

    }

}
