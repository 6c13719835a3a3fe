/*
 * Provides dialog fragments with shared helpers: click binding that drops repeat clicks, an
 * optional login check before the click action, a loading dialog built on first use, and toast and
 * finish shortcuts. Every click helper ends in throttleFirstClick, which subscribes to the view's
 * click stream and hands the Disposable to addDisposable. onDestroy then clears that container and
 * dismisses the loading dialog, so click subscriptions and the dialog end with the fragment.
 */
package com.quavonex.common

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding3.view.clicks
import com.quavonex.common.app.AppData
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.Log
import com.quavonex.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * BaseDialogFragment
 */
open class BaseDialogFragment : DialogFragment() {
    private var loadingDialog: AlertDialog? = null

    /**
     * Created only when the first Disposable arrives, so a fragment that binds no clicks never
     * allocates it.
     */
    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * 供子类使用的 [Disposable]容器。
     *
     * @param mDisposable [Disposable]
     */
    protected fun addDisposable(mDisposable: Disposable?) {
        // A null Disposable is ignored rather than added.
        if (mDisposable == null) return
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(mDisposable)
    }

    /**
     * 防重复点击
     *
     * @param view  [View]
     * @param click 调用[Unit]
     */
    protected fun throttleClick(view: View, click: () -> Unit) {
        // Wraps the click in a login check: if AppData reports no login, the user is sent to login
        // and click is never invoked.
        throttleFirstClick(view) {
            if (!AppData.getInstance().isLogin) {
                ActivityJumpUtil.jumpToLogin()
            } else {
                click()
            }
        }
    }

    /**
     * 防重复点击
     */
    protected fun throttleFirstClick(
        view: View,
        duration: Long = 800,
        click: () -> Unit
    ) {
        // throttleFirst lets the first click through and drops the rest for duration ms; with 800,
        // clicks at 0, 300 and 900 ms fire click at 0 and 900.
        val observable = view.clicks()
            .throttleFirst(duration, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(observable.subscribe({
            click()
        }, {
            Log.d("ccc", "BaseFragment.throttleFirstClick: ${it.message}")
        }))
    }

    /**
     * The JVM name keeps this extension's compiled method apart from the member throttleClick.
     */
    @JvmName("throttleClickExt")
    protected fun View.throttleClick(duration: Long = 800, onClick: () -> Unit) {
        throttleFirstClick(this, duration) {
            if (!AppData.getInstance().isLogin) ActivityJumpUtil.jumpToLogin() else onClick()
        }
    }

    /**
     * Compiled with the View receiver first, this would have the same JVM signature as the member
     * throttleFirstClick, so it needs its own name.
     */
    @JvmName("throttleFirstClickExt")
    protected fun View.throttleFirstClick(duration: Long = 800, click: () -> Unit) {
        // The explicit view argument makes this call the member version, not this extension again.
        throttleFirstClick(this, duration, click)
    }

    /**
     * 显示Loading对话框
     */
    fun showLoading() {
        if (loadingDialog == null) {
            createLoadingDialog()
        }
        loadingDialog?.show()
    }

    /**
     * 隐藏Loading对话框
     */
    fun hideLoading() {
        if (loadingDialog?.isShowing == true) {
            // Dismissal is posted to the dialog's view queue, so it runs on a later pass of the UI
            // thread; if the dialog is not showing, nothing happens.
            loadingDialog?.window?.decorView?.post { loadingDialog?.dismiss() }
        }
    }

    private fun createLoadingDialog() {
        loadingDialog = AlertDialog.Builder(context).create()
        // Back can cancel the loading dialog, but touches outside it cannot.
        loadingDialog?.setCancelable(true)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.setView(View.inflate(context, com.quavonex.resource.R.layout.dialog_loading, null))
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every click subscription but leaves the container usable for later adds.
        clearDisposable()
        loadingDialog?.dismiss()
    }

    private fun clearDisposable() {
        mCompositeDisposable?.clear()
    }

    /**
     * 返回页面
     */
    protected fun finish() {
        activity?.finish()
    }

    fun showToast(msg: String?) {
        ToastUtil.showToast(msg)
    }
}
