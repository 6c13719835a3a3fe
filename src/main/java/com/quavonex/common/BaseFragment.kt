/*
 * Gives fragments the same click, loading and toast helpers as the dialog base, plus a reload on
 * login and a runtime permission flow. onCreate subscribes to the event_login_success event
 * through EventUtils and runs loadData when it fires; onDestroy unregisters, clears the click
 * subscriptions, dismisses the loading dialog and drops the pending permission callback.
 * checkPermissions stores the permission and callback in fields, then either runs the callback at
 * once, shows a rationale dialog, or launches the system request. The launcher's result reads
 * those same fields, so a check must come before any result.
 */
package com.quavonex.common

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import com.quavonex.common.app.AppData
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.Log
import com.quavonex.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * BaseFragment
 */
open class BaseFragment : Fragment() {
    private var loadingDialog: AlertDialog? = null
    private var mCompositeDisposable: CompositeDisposable? = null
    /**
     * Holds the permission from the latest checkPermissions call; the result callback and
     * getPermissionName read it.
     */
    private var requestPermission: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventUtils.subscribe(this, "event_login_success", object : EventUtils.Callback<Any?>() {
            override fun onEvent(o: Any?) {
                loadData()
            }
        })
    }

    /**
     * Empty by default; subclasses override it to reload their content after login.
     */
    protected open fun loadData() {

    }

    /**
     * 供子类使用的 [Disposable]容器。
     */
    protected fun addDisposable(mDisposable: Disposable?) {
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
        // Runs click only when logged in; otherwise the user is sent to login.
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
    protected fun throttleFirstClick(view: View, duration: Long = 800, click: () -> Unit) {
        // With the default 800 ms window, clicks at 0, 300 and 900 ms fire at 0 and 900 only.
        val observable = view.clicks()
            .throttleFirst(duration, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(observable.subscribe({
            click()
        }, {
            Log.e("ccc", "BaseFragment.throttleFirstClick: ${it.message}")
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
     * Without its own JVM name, this extension would compile to the same signature as the member
     * throttleFirstClick(View, Long, lambda).
     */
    @JvmName("throttleFirstClickExt")
    protected fun View.throttleFirstClick(duration: Long = 800, click: () -> Unit) {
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
            // The dismiss runs later on the UI thread through the dialog's view queue.
            loadingDialog?.window?.decorView?.post { loadingDialog?.dismiss() }
        }
    }

    private fun createLoadingDialog() {
        loadingDialog = AlertDialog.Builder(context).create()
        // Back cancels the loading dialog, but outside touches do not.
        loadingDialog?.setCancelable(true)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.setView(View.inflate(context, com.quavonex.resource.R.layout.dialog_loading, null))
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroy() {
        super.onDestroy()
        clearDisposable()
        loadingDialog?.dismiss()
        EventUtils.unregister(this)
        // Drops the stored callback so it does not keep the destroyed fragment's captured objects
        // alive.
        hasPermissionBlock = null
    }

    private fun clearDisposable() {
        mCompositeDisposable?.clear()
    }

    /**
     * 返回页面
     */
    fun finish() {
        activity?.finish()
    }

    fun showToast(msg: String?) {
        ToastUtil.showToast(msg)
    }

    private var hasPermissionBlock: (() -> Unit)? = null

    /**
     * Set when the user accepts the rationale dialog, so a denial that follows does not also open
     * the settings prompt.
     */
    private var ignorePermissionRationale = false

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment is created.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // A grant runs the callback stored by the last checkPermissions call.
            if (it) {
                hasPermissionBlock?.invoke()
            } else {
                if (ignorePermissionRationale) {
                    // The flag is reset after one use, so only the denial right after the
                    // rationale dialog skips the settings prompt.
                    ignorePermissionRationale = false//不弹申请权限提醒框
                } else if (!shouldShowRequestPermissionRationale(requestPermission)) {
                    AlertDialog.Builder(context)
                        .setMessage("${getPermissionName()}权限未开启,请在设置中开启")
                        .setPositiveButton("确定") { _, _ ->
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", requireContext().packageName, null))
                            startActivity(intent)
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
            }
        }

    /**
     * Stores permission and callback before branching, because the launcher result reads both
     * later.
     */
    fun checkPermissions(permission: String, hasPermission: () -> Unit) {
        requestPermission = permission
        hasPermissionBlock = hasPermission
        // If the permission is already granted, the callback runs at once and no dialog or request
        // appears.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            hasPermission()
        } else if (shouldShowRequestPermissionRationale(permission)) {
            AlertDialog.Builder(context)
                .setMessage("请开启${getPermissionName()}权限")
                .setPositiveButton("确定") { _, _ ->
                    ignorePermissionRationale = true
                    permissionLauncher.launch(permission)
                }
                .setNegativeButton("取消", null)
                .show()
        } else {
            // With no rationale to show, the system request starts directly.
            permissionLauncher.launch(permission)
        }
    }

    /**
     * Gives the label used in the dialogs; CAMERA maps to its label, and any other permission gets
     * an empty string.
     */
    private fun getPermissionName(): String {
        return when (requestPermission) {
            Manifest.permission.CAMERA -> "相机"
            else -> ""
        }
    }
}
