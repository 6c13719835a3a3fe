/*
 * Submits a refund request for an order together with optional photos, reporting the outcome as a
 * Boolean through applyResult and error text through the inherited _message. Photos take one of
 * two routes. When UploadManager flags its token as invalid, they are filtered, compressed with
 * Luban and sent as a multipart upload through the API; otherwise their paths are handed to
 * UploadManager.upload. Either way, the returned names are prefixed with AppData's prefix,
 * serialized to a JSON array string and passed to submit, which makes the refund call.
 */
package com.quavonex.store.ui.order.refund

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.common.app.AppData
import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.common.util.upload.UploadManager
import com.quavonex.store.BaseViewModel
import com.lzy.imagepicker.bean.ImageItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import top.zibin.luban.Luban

class StoreApplyRefundViewModel : BaseViewModel() {

    /**
     * Holds true only after the refund call succeeds, and false after any upload or submit
     * failure; written with postValue, so callbacks on any thread may set it.
     */
    private val _applyResult = MutableLiveData<Boolean>()

    val applyResult: LiveData<Boolean> = _applyResult

    fun applyRefund(orderId: Int, reason: String, list: List<ImageItem>) {
        // With no photos, nothing is uploaded and the request is sent with an empty images string.
        if (list.isEmpty()) {
            submit(orderId, reason, "")
        } else if (UploadManager.tokenInvalid) {
            // No valid upload token: compress the images and upload them through the API instead
            Observable.just(list)
                .subscribeOn(Schedulers.io())
                .map { imageItems ->
                    val files = ArrayList<File>()
                    for (item in imageItems) {
                        val file = File(item.path)
                        // Items whose path no longer points to an existing file are skipped, so
                        // fewer files than selected items may be uploaded.
                        if (!file.exists()) {
                            continue
                        }
                        files.add(file)
                    }
                    // Luban's get() compresses synchronously, which is why this map runs on the io
                    // scheduler.
                    Luban.with(AppData.getInstance().context).load(files).get()
                }
                .flatMap { files: List<File> ->
                    val map = HashMap<String, RequestBody>()
                    files.forEachIndexed { index, file ->
                        // Part name carries the file name for the multipart upload
                        map["file${index}\";filename=\"${file.name}"] = file.asRequestBody("image/png".toMediaTypeOrNull())
                    }
                    // If every selected file was missing, the chain fails into onFail instead of
                    // calling the upload API.
                    if (map.isEmpty()) {
                        Observable.error<ResponseResult<List<String>>>(Throwable("选择的图片无法上传"))
                    } else {
                        BaseNetwork.instance.baseApi.uploadFile(map)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultObserver<List<String>>() {
                    override fun onSuccess(data: List<String>?) {
                        val gson = Gson()
                        // For example, data ["a.png"] with prefix P becomes the string
                        // ["P/a.png"]; null data makes Gson produce "null".
                        val s = gson.toJson(data?.map {
                            AppData.getInstance().prefix + "/" + it
                        })
                        submit(orderId, reason, s)
                    }

                    override fun onFail(msg: String) {
                        _message.postValue(msg)
                        _applyResult.postValue(false)
                    }
                })
        } else {
            val paths = list.map {
                it.path
            }
            UploadManager.upload(paths, 500) { urls ->
                if (urls.isNullOrEmpty()) {
                    _message.postValue("图片上传失败")
                    _applyResult.postValue(false)
                } else {
                    val gson = Gson()
                    val s = gson.toJson(urls.map {
                        AppData.getInstance().prefix + "/" + it
                    })
                    submit(orderId, reason, s)
                }
            }
        }
    }

    private fun submit(orderId: Int, reason: String, images: String) {
        ioDispatcher {
            // The lambda that receives a message posts it and false, the other posts true; the API
            // call runs inside ioDispatcher.
            getResponseData(false, { _, msg ->
                _message.postValue(msg)
                _applyResult.postValue(false)
            }, {
                _applyResult.postValue(true)
            }) {
                api.applyRefund(orderId, reason, images)
            }
        }
    }
}
