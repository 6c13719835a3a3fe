/*
 * Builds a multipart map from the compressed files, one image/png part per file keyed by index and
 * file name, and returns the upload observable. With no files it returns an error observable
 * without calling the server.
 */
package com.quavonex.main.ui.mine.feedback

import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.network.model.ResponseResult

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Description: 上传反馈图片
 */
internal object FeedbackUploadFunction : (List<File>) -> Observable<out ResponseResult<List<String>>> {
    override fun invoke(files: List<File>): Observable<out ResponseResult<List<String>>> {
        val maps = HashMap<String, RequestBody>()
        var name: String
        files.forEachIndexed { index, file ->
            // 参数名中附带文件名，用于多部分上传
            name = "file${index}\";filename=\"${file.name}"
            maps[name] = file.asRequestBody("image/png".toMediaTypeOrNull())
        }
        if (maps.isNotEmpty()) {
            return BaseNetwork.instance.baseApi.uploadFile(maps)
        }
        return Observable.error(Throwable("选择的图片无法上传"))
    }
}
