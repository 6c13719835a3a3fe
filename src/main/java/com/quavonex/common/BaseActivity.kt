/*
 * Base screen class that bundles Rx subscription bookkeeping, click throttling with a login gate,
 * debounced text input, a lazily created loading dialog and a single-permission request flow.
 * Every subscription made through the helpers goes into one CompositeDisposable, which onDestroy
 * clears along with dismissing the dialog and unregistering from EventUtils. In onCreate the
 * screen subscribes to the login-success event and calls loadData when needReloadAfterLogin is
 * true. checkPermissions stores the permission and its callback in fields that the result launcher
 * reads later, so only the latest request is tracked.
 */
package com.quavonex.common

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.quavonex.common.app.AppData
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.Log
import com.quavonex.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

open class BaseActivity : AppCompatActivity() {

    /**
     * Created on the first addDisposable call and cleared in onDestroy.
     */
    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * Set by checkPermissions and invoked by the launcher callback on a grant; a second check
     * before the result arrives replaces it.
     */
    private var hasPermissionBlock: (() -> Unit)? = null

    private var requestPermission = ""

    val context: Context
        /**
         * JvmName keeps this getter from clashing on the JVM with the getContext() function below,
         * which has the same signature.
         */
        @JvmName("context") get() = this

    val activity: Activity
        @JvmName("activity") get() = this

    fun getContext(): Context = this

    fun getActivity(): Activity = this


    /**
     * 是否登录成功后自动刷新数据
     */
    protected var needReloadAfterLogin = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses override loadData to refresh their content after a login made elsewhere.
        EventUtils.subscribe(this, "event_login_success", object :
            EventUtils.Callback<Any>() {
            override fun onEvent(t: Any) {
                if (needReloadAfterLogin) {
                    loadData()
                }
            }
        })
    }

    protected open fun loadData() {}

    /**
     * Null is ignored, and the container is created lazily on the first add.
     */
    protected fun addDisposable(mDisposable: Disposable?) {
        if (mDisposable == null) return
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(mDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearDisposable()
        loadingDialog?.dismiss()
        EventUtils.unregister(this)
    }

    private fun clearDisposable() {
        if (mCompositeDisposable != null) {
            // clear() disposes every held subscription but keeps the container usable for later
            // adds.
            mCompositeDisposable!!.clear()
        }
    }

    /**
     * Clicks are throttled first; when the user is not logged in, the login screen opens and the
     * click action is skipped.
     */
    protected fun throttleClick(view: View, duration: Long = 800, click: () -> Unit) {
        throttleFirstClick(view, duration) {
            if (!AppData.getInstance().isLogin()) {
                ActivityJumpUtil.jumpToLogin()
                return@throttleFirstClick
            }
            click()
        }
    }

    protected fun throttleFirstClick(view: View, duration: Long = 800, click: Consumer<Any>) {
        // throttleFirst passes the first click and drops others for the duration; with 800 ms,
        // taps at 0, 300 and 900 ms fire at 0 and 900 only. The error handler is empty, so stream
        // errors are swallowed.
        addDisposable(
            view.clicks().throttleFirst(duration, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(click) {}
        )
    }

    protected fun textChanges(view: TextView, timeout: Long = 800, onNext: Consumer<String>) {
        addDisposable(
            view.textChanges().skipInitialValue().debounce(timeout, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).map {
                    return@map it.toString()
                }.subscribe(onNext) {
                    Log.e("ccc", "BaseActivity.accept: ${it.message}")
                }
        )
    }

    /**
     * Without a distinct JVM name this extension would compile to the same signature as the member
     * throttleClick(View, Long, () -> Unit) above.
     */
    @JvmName("throttleClickExt")
    protected fun View.throttleClick(duration: Long = 800, onClick: () -> Unit) {
        throttleClick(this, duration, onClick)
    }

    @JvmName("throttleFirstClickExt")
    protected fun View.throttleFirstClick(duration: Long = 800, click: () -> Unit) {
        // Unlike throttleClick, this path applies no login check.
        throttleFirstClick(this, duration) { click() }
    }

    @JvmName("textChangesExt")
    protected fun TextView.textChanges(debounceTimeMillis: Long = 800, onNext: (String) -> Unit) {
        textChanges(this, debounceTimeMillis) { onNext(it) }
    }

    private var loadingDialog: AlertDialog? = null

    @MainThread
    fun showLoading() {
        // The dialog is built once and then reused for every later show.
        if (loadingDialog == null) createLoadingDialog()
        loadingDialog?.show()
    }

    @MainThread
    fun hideLoading() {
        // Dismissal is posted to the dialog's decor view so it runs after work already queued
        // there, and only while the dialog is showing.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            if (loadingDialog?.window != null) {
                val decorView: View? = loadingDialog?.window?.decorView
                decorView?.post(Runnable {
                    loadingDialog?.dismiss()
                })
            }
        }
    }

    private fun createLoadingDialog() {
        loadingDialog = AlertDialog.Builder(context).create()
        loadingDialog?.apply {
            // The back key can dismiss the dialog, but a touch outside it cannot.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setView(View.inflate(this@BaseActivity, com.quavonex.resource.R.layout.dialog_loading, null))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun showToast(msg: String?) {
        ToastUtil.showToast(msg)
    }

    /**
     * 检查权限
     */
    fun checkPermissions(permission: String, hasPermission: () -> Unit) {
        // Stored before the check so the launcher callback and getPermissionName know which
        // permission is involved.
        requestPermission = permission
        hasPermissionBlock = hasPermission
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            hasPermission()
        } else {
            // The rationale flag is true after an earlier denial without "don't ask again", so an
            // explanation is shown before asking again.
            if (shouldShowRequestPermissionRationale(permission)) {
                AlertDialog.Builder(context).setMessage("请开启${getPermissionName()}权限")
                    .setPositiveButton("确定") { _, _ ->
                        ignorePermissionRationale = true
                        // The flag set just above tells the result callback that this denial
                        // already followed an explanation.
                        permissionLauncher.launch(permission)
                    }.setNegativeButton("取消", null).show()
            } else {
                permissionLauncher.launch(permission)
            }
        }
    }

    private var ignorePermissionRationale = false

    /**
     * 监听权限请求回调
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            hasPermissionBlock?.invoke()
        } else {
            // A denial after the rationale dialog only resets the flag and shows no settings
            // prompt.
            if (ignorePermissionRationale) {
                ignorePermissionRationale = false
            } else if (!shouldShowRequestPermissionRationale(requestPermission)) {
                AlertDialog.Builder(context).setMessage("${getPermissionName()}权限未开启,请在设置中开启")
                    .setPositiveButton("确定") { _, _ ->
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            .setData(Uri.fromParts("package", packageName, null))
                        startActivity(intent)
                    }.setNegativeButton("取消", null).show()
            }
        }
    }

    private fun getPermissionName() = when (requestPermission) {
        // Only storage and camera have a display name for the dialog texts.
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> "存储"
        Manifest.permission.CAMERA -> "相机"
        else -> ""
    }

    companion object {
        protected const val REQUEST_CODE_STORAGE = 0x789
        protected const val REQUEST_CODE_PAY = 0x123
    }
}
