/*
 * Uploads local images to an OSS bucket using short-lived STS credentials fetched from the app's
 * backend through a Retrofit API. getToken fills the four shared credential fields, and
 * tokenInvalid checks them. Both upload overloads refuse to run until a fetch has succeeded: they
 * start a refresh and return null, so callers must try again once the token has arrived. Each
 * upload compresses images with Luban on an IO thread, builds a new OSSClient from the current
 * credentials, puts the files and delivers the result on the main thread, while one shared
 * AlertDialog shows progress for single-file uploads.
 */
package com.quavonex.common.util.upload

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.common.OSSLog
import com.blankj.utilcode.util.TimeUtils
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.Logger
import com.ihsanbal.logging.LoggingInterceptor
import com.quavonex.common.app.AppData
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.Log
import com.quavonex.resource.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import top.zibin.luban.Luban
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit

object UploadManager {
    /**
     * Built once in init; every call made through it passes through the cookie interceptor below.
     */
    val api: UploadApi

    internal val bucket = "zhixueyuan"
    internal val endpoint = "oss-cn-beijing.aliyuncs.com"
    /**
     * The credential fields are written by getToken's observer on an IO thread and read by upload
     * and delete; empty strings mean no credentials.
     */
    var accessKeyId = ""
    var accessKeySecret = ""
    var securityToken = ""
    var expiration = ""

    init {
        OSSLog.enableLog()
        val builder = Retrofit.Builder()
            .baseUrl(AppData.getInstance().baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            val loggingInterceptor = LoggingInterceptor.Builder()//构建者模式
                .setLevel(Level.BASIC)//打印的等级
                .log(5)
                .request("Request")
                .response("Response")
                .logger(object: Logger{
                    override fun log(level: Int, tag: String?, msg: String?) {

                    }
                })
                .build()
            // All three timeouts are 60 seconds; the logging interceptor is added before the
            // cookie interceptor, so it sees each request before the headers are added.
            api = builder
                .client(
                    OkHttpClient.Builder()
                        .readTimeout(60, TimeUnit.SECONDS)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(loggingInterceptor)
                        .addInterceptor(setCookieInterceptor())
                        .build()
                )
                .build()
                .create(UploadApi::class.java)
    }
    /**
     * Copies each outgoing request and adds a Cookie header read from AppData at request time, so
     * a cookie that changes after init is still sent, plus a JSON Content-Type.
     */
    private fun setCookieInterceptor(): Interceptor {

        return object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val newBuilder = chain.request().newBuilder()

                val token = AppData.getInstance().cookie
                Log.e("ccc", "UploadManager.setCookieInterceptor: cookie set")

                newBuilder.addHeader("Cookie", token)
                newBuilder.addHeader("Content-Type", "application/json")

                return chain.proceed(newBuilder.build())
            }
        }
    }
    fun getToken() {
        // Clearing first makes tokenInvalid report true while the fetch is in flight; if it fails,
        // onFail does nothing and the fields stay empty.
        clearToken()
        api.getToken()
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<TokenResult?>() {
                override fun onSuccess(data: TokenResult?) {
                    val credentials = data?.credentials
                    // A response without credentials leaves the fields empty, but the prefix below
                    // is still written.
                    if (credentials != null) {
                        accessKeyId = credentials.accessKeyId ?: ""
                        accessKeySecret = credentials.accessKeySecret ?: ""
                        securityToken = credentials.securityToken ?: ""
                        expiration = credentials.expiration ?: ""
                    }

                    // A null response or prefix stores an empty string, not null.
                    AppData.getInstance().prefix = data?.ossPrefix ?: ""
                }

                override fun onFail(msg: String) {

                }

            })
    }

    private fun clearToken() {
        accessKeyId = ""
        accessKeySecret = ""
        securityToken = ""
        expiration = ""
    }

    /**
     * Credentials count as invalid when all four fields are empty or when the expiration time has
     * been reached.
     */
    val tokenInvalid: Boolean get() {
        // Dividing by 1000 puts the current time in seconds for the comparison, so a token is
        // invalid from the second its expiration is reached.
        return (accessKeyId.isEmpty()
                && accessKeySecret.isEmpty()
                && securityToken.isEmpty()
                && expiration.isEmpty())
                || OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration).expiration <= System.currentTimeMillis() / 1000
    }


    /**
     * The dialog is tied to the Context it was built with and is reused only for that same
     * Context.
     */
    private var loadingDialog: AlertDialog? = null
    fun showLoading(context: Context) {
        // When there is no dialog yet, its context is null and differs from the argument, so this
        // branch also runs on the first call.
        if (context != loadingDialog?.context) {
            Log.d("ccc", "UploadManager.showLoading: context equals")
            loadingDialog = null
        }
        if (loadingDialog == null) {
            // createLoadingDialog already shows the dialog; the show call below then runs on the
            // new dialog as well.
            createLoadingDialog(context)
        }
        loadingDialog?.show()
    }

    private fun createLoadingDialog(context: Context) {
        loadingDialog = AlertDialog.Builder(context).create()
        loadingDialog?.let {
            // The back button can cancel the dialog but a tap outside cannot; ColorDrawable(0)
            // makes the window background transparent, leaving only the inflated layout visible.
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(false)
            it.setView(View.inflate(context, R.layout.dialog_loading, null))
            it.window?.setBackgroundDrawable(ColorDrawable(0))
        }
        loadingDialog?.show()
    }

    internal fun hideLoading() {
        if (loadingDialog?.isShowing == true) {
            // The dismissal is posted to the dialog's decor view, so it runs on that view's
            // message queue and not inside the caller's frame.
            loadingDialog?.window?.decorView?.post { loadingDialog?.dismiss() }
        }
    }

    fun upload(context: Context, path: String?, onResult: (String?) -> Unit) {
        // With invalid credentials the caller gets null at once; the refresh started here only
        // helps a later call.
        if (tokenInvalid) {
            getToken()
            onResult.invoke(null)
            return
        }
        if (path.isNullOrEmpty()) {
            onResult.invoke(null)
            return
        }

        showLoading(context)
        Observable.just(path)
            .subscribeOn(Schedulers.io())
            .map {
                // Luban is given one path, so first() takes its single compressed output file.
                Luban.with(AppData.getInstance().context).load(it).get().first()
            }
            .map {
                val conf = ClientConfiguration()
                val federationCredentialProvider = OSSStsTokenCredentialProvider(OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration))
                val oss = OSSClient(AppData.getInstance().context, UploadManager.endpoint, federationCredentialProvider, conf)
                val ossService = OssService(oss, bucket)
                // The key takes the form upload/<yyyy-MM-dd>/<name>_<HHmmss>_<7 digits><suffix>,
                // built from the compressed file's name.
                val remotePath = "upload/" + TimeUtils.date2String(Date(), "yyyy-MM-dd") + "/" + getRandomFileName(it.name)
                val accountPath = ossService.putImage(remotePath, it.path)

                // A null from putImage yields an empty string, while an exception reaches the
                // error handler and gives the caller null.
                if (accountPath == null) "" else remotePath
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                onResult.invoke(it)
            }, {
                hideLoading()
                onResult.invoke(null)
                it.printStackTrace()
            })
    }

    /**
     * For example, "photo.jpg" at 14:03:09 becomes "photo_140309_<n>.jpg". The suffix keeps its
     * dot, and n lies between 1000000 and 9999999, because nextDouble gives a value in [0,1) and
     * it is scaled by 9000000 and shifted by 1000000.
     */
    internal fun getRandomFileName(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        val nameSuffix = name.lastIndexOf(".")

        val format = "HHmmss"
        val time = TimeUtils.date2String(Date(), format)
        val timeStr = String.format(time, Date())
        val ranInt: Int = (Random().nextDouble() * 9000000).toInt() + 1000000
        val fileName = name.substring(0, nameSuffix)
        val suffix = name.substring(nameSuffix)

        return "${fileName}_${timeStr}_${ranInt}${suffix}"
    }

    /**
     * Runs in the background with no callback: the caller is never told whether the delete worked,
     * and errors are only logged.
     */
    fun delete(remotePath: String) {
        if (remotePath.isEmpty()) return
        Observable.just(remotePath)
            .subscribeOn(Schedulers.io())
            .map {
                val conf = ClientConfiguration()
                val federationCredentialProvider = OSSStsTokenCredentialProvider(OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration))
                val oss = OSSClient(AppData.getInstance().context, UploadManager.endpoint, federationCredentialProvider, conf)
                val ossService = OssService(oss, bucket)
                ossService.deleteImage(remotePath)

                ""
            }
            .subscribe({
            }, {
                Log.e("ccc", "UploadManager.delete: " + it.message)
            })
    }
    /**
     * ignoreSize is passed to Luban's ignoreBy, which sets the size threshold below which files
     * are not compressed.
     */
    fun upload(paths: List<String>, ignoreSize: Int, onResult: (List<String>?) -> Unit) {
        if (tokenInvalid) {
            getToken()
            onResult.invoke(null)
            return
        }
        if (paths.isEmpty()) {
            onResult.invoke(null)
            return
        }

        // The list lives outside the stream, so the error handler can still pass along the uploads
        // that finished before the failure.
        var resultList = arrayListOf<String>()
        Observable
            .just(paths)
            .subscribeOn(Schedulers.io())
            .map {
                val pathList = arrayListOf<File>()
                for (path in it) {
                    val file = File(path)
                    // Missing files are skipped without notice, so the result can be shorter than
                    // the input.
                    if (!file.exists()) continue

                    pathList.add(file)
                }
                Luban.with(AppData.getInstance().context)
                    .load(pathList)
                    .ignoreBy(ignoreSize)
                    .get()
            }
            .map {
                val conf = ClientConfiguration()
                val federationCredentialProvider = OSSStsTokenCredentialProvider(OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration))
                val oss = OSSClient(AppData.getInstance().context, UploadManager.endpoint, federationCredentialProvider, conf)
                val ossService = OssService(oss, bucket)
                for (file in it) {
                    // The key uses only the compressed file's name, with no date or random part,
                    // so two files with the same name get the same key.
                    val remotePath = "appUpload/"+ file.name
                    val accountPath = ossService.putImage(remotePath, file.path)
                    // Puts that return null are left out, so the order of the list matches the
                    // input but gaps are not marked.
                    if (accountPath != null) resultList.add(remotePath)
                }

                resultList
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onResult.invoke(it)
            }, {
                // Unlike the single-file overload, an error gives the caller the partial list, not
                // null.
                onResult.invoke(resultList)
                it.printStackTrace()
            })
    }

}
