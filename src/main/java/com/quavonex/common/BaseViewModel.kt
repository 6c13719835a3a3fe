package com.quavonex.common

import com.blankj.utilcode.util.NetworkUtils
import com.quavonex.common.app.AppData
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.ToastUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.ConnectException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the app's ViewModels: a message LiveData for toasts and ioDispatcher for requests.
 */
open class BaseViewModel : ViewModel() {

    @JvmField
    protected val _message = MutableLiveData<String>()

    /**
     * Text the screen shows as a toast.
     */
    val message: LiveData<String> = _message

    protected fun get_message(): MutableLiveData<String> = _message

    /**
     * Runs block on Dispatchers.IO in viewModelScope (cancelled with the ViewModel), through
     * request(), so a thrown exception becomes a toast instead of a crash.
     */
    fun ioDispatcher(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) { request(block = block) }
}

/**
 * Runs block on Dispatchers.IO and swallows any Exception, so callers never see a failure; onCatch
 * runs on the IO thread before the toast.
 */
fun CoroutineScope.request(onCatch: () -> Unit = {}, block: suspend CoroutineScope.() -> Unit) {
    launch(Dispatchers.IO) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            onCatch()
            ToastUtil.showToast(when {
                // ConnectException while connected reads as a timeout; any other error while
                // connected gets the unstable-network text.
                NetworkUtils.isConnected() -> when {
                    e is ConnectException -> "请求超时"
                    else -> "网络不稳定，请检查网络"
                }
                else -> "网络未连接"
            })
        }
    }
}

/**
 * @param checkLogin 为 true 时, 返回 code 为 1000 会清除 cookie 并跳转到登录页.
 */
suspend fun <T> getResponseData(
    checkLogin: Boolean = true,
    onFail: (code: Int, msg: String) -> Unit = { _, _ -> },
    onSuccess: () -> Unit = {},
    requestBlock: suspend () -> ResponseResult<T>
) = try {
    // onSuccess or onFail always runs on Main before data is returned; a failed response still
    // returns its data.
    requestBlock().apply {
        if (isSuccess()) {
            withContext(Dispatchers.Main) { onSuccess() }
        } else {
            withContext(Dispatchers.Main) { onFail(code, msg) }
            // Cookie is cleared and login opened only after onFail has run, and only when
            // checkLogin is true.
            if (code == 1000 && checkLogin) {
                AppData.getInstance().cookie = ""
                withContext(Dispatchers.Main) { ActivityJumpUtil.jumpToLogin() }
            }
        }
    }.data
} catch (e: Exception) {
    e.printStackTrace()
    var msg = "网络不稳定，请检查网络"
    when {
        NetworkUtils.isConnected() -> when {
            e is ConnectException -> msg = "请求超时"
        }
        else -> msg = "网络未连接"
    }
    // Code -101 marks a thrown exception rather than a server code; the function then yields null.
    withContext(Dispatchers.Main) { onFail(-101, msg) }
    null
}
