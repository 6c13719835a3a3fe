/*
 * Asks the server for the latest version and, when it is newer than the installed one, offers it
 * in a dialog whose button downloads and installs the package. updateInfo, dialog and downloading
 * are shared between the steps so that recheck can bring back a forced update's dialog.
 */
package com.quavonex.main.util

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.quavonex.common.getResponseData
import com.quavonex.common.util.ToastUtil
import com.quavonex.main.network.Network
import com.quavonex.main.network.model.UpdateInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 版本更新：config/versionUpdating 的版本号大于本机版本时提示更新，下载安装包后安装。
 */
class UpdateUtil(private val activity: AppCompatActivity) {
    private var updateInfo: UpdateInfoBean? = null
    private var dialog: AlertDialog? = null
    private var downloading = false

    fun checkUpdate() {
        // The request runs on the IO dispatcher; a null result from getResponseData ends the check
        // with no dialog, and the dialog is shown back on the main thread.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Not logged in is no reason to open the login page here.
            val info = getResponseData(false) { Network.commonApi.getUpdateInfo(null) } ?: return@launch
            // A missing versionCode counts as 0 and never passes the installed code; e.g. server
            // 13 against installed 12 shows the dialog, while 12 against 12 shows nothing.
            if ((info.versionCode ?: 0) <= AppUtils.getAppVersionCode()) {
                return@launch
            }
            updateInfo = info
            withContext(Dispatchers.Main) { showDialog(info) }
        }
    }

    /**
     * 回到前台时，强制更新的提示再次弹出
     */
    fun recheck() {
        val info = updateInfo ?: return
        // Only a forced update reappears, and not while downloading or while its dialog is still
        // showing, so it never stacks twice.
        if (info.isForce && !downloading && dialog?.isShowing != true) {
            showDialog(info)
        }
    }

    private fun showDialog(info: UpdateInfoBean) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("发现新版本 ${info.versionName ?: ""}")
        builder.setMessage(info.content ?: "")
        // A forced update can't be closed by back or an outside tap, and it gets no negative
        // button.
        builder.setCancelable(!info.isForce)
        builder.setPositiveButton("立即更新") { dialog, _ ->
            dialog.dismiss()
            download(info)
        }
        if (!info.isForce) {
            builder.setNegativeButton("以后再说") { dialog, _ -> dialog.dismiss() }
        }
        dialog = builder.show()
    }

    private fun download(info: UpdateInfoBean) {
        val url = info.downloadUrl ?: ""
        if (url.isEmpty()) {
            return
        }
        downloading = true
        ToastUtil.showToast("正在下载新版本")
        // externalCacheDir is null when external storage is unavailable, so the internal cache is
        // used instead; each download reuses the same file name.
        val path = File(activity.externalCacheDir ?: activity.cacheDir, "update.apk").path
        DownloadUtil.download(url, path, object : DownloadUtil.DownloadListener {
            override fun onSuccess() {
                downloading = false
                AppUtils.installApp(path)
            }

            override fun onError() {
                downloading = false
                ToastUtil.showToast("下载失败，请稍后重试")
                // After a failure, downloading is false again, so a forced update's dialog comes
                // back.
                recheck()
            }
        })
    }
}
