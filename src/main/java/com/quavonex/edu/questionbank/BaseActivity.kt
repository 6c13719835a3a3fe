/*
 * Base activity that reloads data after login, binds throttled clicks and manages a shared loading
 * dialog. On creation it subscribes to the login-success event and calls loadData when
 * needReloadAfterLogin is true. Its click helpers use RxBinding, and every subscription goes into
 * one CompositeDisposable. The loading dialog is built the first time it is needed. onDestroy
 * clears the subscriptions, dismisses the dialog and unregisters from EventUtils, so subclasses
 * that override onDestroy must call super.
 */
package com.quavonex.edu.questionbank

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.rxbinding3.view.clicks
import com.quavonex.common.app.AppData
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

open class BaseActivity : AppCompatActivity() {
    val context: Context
        get() = this
    /**
     * Holds every subscription passed to addDisposable. clear() in onDestroy disposes them and
     * leaves the container usable.
     */
    private var mCompositeDisposable = CompositeDisposable()
    private var loadingDialog: AlertDialog? = null
    /**
     * Subclasses set this to false to skip loadData when the login-success event arrives.
     */
    protected var needReloadAfterLogin = true
    /**
     * Empty by default. It runs on every login-success event while needReloadAfterLogin is true,
     * on top of any call the subclass makes itself.
     */
    open fun loadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as the key, which EventUtils.unregister(this) in onDestroy
        // uses to remove it.
        EventUtils.subscribe(this, "event_login_success", object : EventUtils.Callback<Any?>() {
            override fun onEvent(t: Any?) {
                if (needReloadAfterLogin) {
                    loadData();
                }
            }
        })
    }

    /**
     * Click handler gated on login, with a fixed 600 ms throttle. Login state is read when the
     * click is accepted, not when it is bound, so logging in later lets the same binding run
     * block.
     */
    protected fun throttleClick(v: View, block: () -> Unit) {
        throttleFirstClick(v, 600) {
            if (!AppData.getInstance().isLogin) {
                ActivityJumpUtil.jumpToLogin()
            } else {
                block()
            }
        }
    }

    protected fun throttleFirstClick(
        v: View,
        duration: Long,
        click: Consumer<Any>
    ) {
        // throttleFirst passes a click and drops the ones that follow for duration ms. With 600, a
        // click at 0 ms runs, one at 400 ms is dropped and one at 700 ms runs.
        addDisposable(
            v.clicks()
                .throttleFirst(duration, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    click
                )
        )
    }

    /**
     * Extension form of throttleClick. JvmName is needed because the receiver becomes the first
     * parameter, which would give it the same JVM signature as the two-argument member.
     */
    @JvmName("throttleClickExt")
    protected fun View.throttleClick(onClick: () -> Unit) {
        throttleClick(this, onClick)
    }

    @JvmName("throttleFirstClickExt")
    protected fun View.throttleFirstClick(duration: Long = 600, click: () -> Unit) {
        throttleFirstClick(this, duration) { click() }
    }

    /**
     * Builds the dialog on first use and reuses the same instance afterwards.
     */
    protected fun showLoading() {
        if (loadingDialog == null) {
            createLoadingDialog()
        }
        loadingDialog?.show()
    }

    protected fun hideLoading() {
        loadingDialog?.run {
            if (isShowing) {
                // The dismiss is posted to the dialog window's queue, so it runs after UI work
                // already queued. If the window is null, nothing is dismissed.
                window?.decorView?.post {
                    dismiss()
                }
            }
        }

    }

    private fun createLoadingDialog() {
        loadingDialog = AlertDialog.Builder(context).create()
            .apply {
                // The back key can cancel the dialog, but a touch outside it cannot.
                setCancelable(true)
                setCanceledOnTouchOutside(false)
                setView(View.inflate(this@BaseActivity, R.layout.dialog_loading, null))
                // Transparent background, so only the inflated loading layout is visible.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    protected fun addDisposable(mDisposable: Disposable) {
        mCompositeDisposable.add(mDisposable)
    }

    private fun clearDisposable() {
        mCompositeDisposable.clear()
    }


    override fun onDestroy() {
        super.onDestroy()
        clearDisposable()
        // Dismissing here keeps a showing dialog from staying attached to the destroyed activity's
        // window.
        loadingDialog?.dismiss()
        EventUtils.unregister(this)
    }

    protected fun showToast(msg: String) {
        ToastUtil.showShort(msg)
    }

}
