/*
 * Sends feedback on a material, with optional images, and reports the outcome through submitResult
 * and failure text through _message. With no images it calls submit directly. Otherwise it uploads
 * the images first. It uses UploadManager unless that manager flags its token as invalid. In that
 * case it compresses the images with Luban and posts them as one multipart request. Either path
 * joins the returned paths to AppData's prefix before calling submit.
 */
package com.quavonex.course.ui.detail.material

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.app.AppData
import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.common.util.upload.UploadManager
import com.quavonex.course.ui.BaseViewModel
import com.lzy.imagepicker.bean.ImageItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import top.zibin.luban.Luban

class MaterialFeedbackViewModel : BaseViewModel() {
    /**
     * Set to true only when materialFeedback succeeds, and to false on any upload or submit
     * failure; postValue is used because callbacks may arrive off the main thread.
     */
    private val _submitResult = MutableLiveData<Boolean>()
    val submitResult: LiveData<Boolean> = _submitResult

    fun feedback(id: Int, content: String, list: List<ImageItem>) {
        // An empty list skips uploading entirely, so picList is sent as null.
        if (list.isEmpty()) {
            submit(id, content, null)
            return
        }

        if (!UploadManager.tokenInvalid) {
            UploadManager.upload(list.map { it.path }, 500) { urls ->
                if (urls.isNullOrEmpty()) {
                    _message.postValue("图片上传失败")
                    _submitResult.postValue(false)
                } else {
                    // Each returned path is joined to the prefix with a slash, e.g. prefix "p" and
                    // "a.png" give "p/a.png".
                    submit(id, content, urls.map { "${AppData.instance.prefix}/$it" })
                }
            }
            return
        }

        //手动压缩上传图片
        Observable
            .just(list)
            .subscribeOn(Schedulers.io())
            .map {
                // Paths whose files are missing are silently dropped; if none exist, the later map
                // stays empty and the chain ends in the error branch.
                val files = arrayListOf<File>()
                it.forEach { imageItem ->
                    val file = File(imageItem.path)
                    if (file.exists()) {
                        files.add(file)
                    }
                }
                // get() compresses synchronously, which is why it runs inside map on the io
                // scheduler.
                Luban.with(AppData.instance.context)
                    .load(files)
                    .get()
            }
            .flatMap {
                val map = hashMapOf<String, RequestBody>()
                // The key carries the filename into the part header, e.g. index 0 and "a.jpg" give
                // the key file0";filename="a.jpg; every part is typed image/png whatever its real
                // format.
                it.forEachIndexed { index, file ->
                    map["file$index\";filename=\"${file.name}"] = file.asRequestBody(
                        "image/png".toMediaTypeOrNull()
                    )
                }
                if (map.isEmpty()) {
                    // This error is delivered to onFail, which posts its message and a false
                    // result.
                    Observable.error<ResponseResult<List<String>>>(Throwable("选择的图片无法上传"))
                } else {
                    BaseNetwork.instance.baseApi.uploadFile(map)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<String>>() {
                override fun onSuccess(data: List<String>?) {
                    // A null data list reaches submit as a null picList.
                    submit(id, content, data?.map { "${AppData.instance.prefix}/$it" })
                }

                override fun onFail(msg: String) {
                    _message.postValue(msg)
                    _submitResult.postValue(false)
                }
            })

    }

    private fun submit(id: Int, content: String, urls: List<String>?) {
        val query = mapOf(
            "id" to id,
            "content" to content,
            "picList" to urls
        )
        // There is no observeOn here, so these callbacks may run on the io thread; postValue keeps
        // the LiveData updates legal there.
        api.materialFeedback(query).subscribeOn(Schedulers.io()).subscribe(object : ResultObserver<Any>() {
            override fun onSuccess(data: Any?) {
                _submitResult.postValue(true)
            }

            override fun onFail(msg: String) {
                _submitResult.postValue(false)
            }
        })
    }
}
