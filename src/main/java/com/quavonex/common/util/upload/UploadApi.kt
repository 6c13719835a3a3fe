/*
 * Retrofit endpoint that POSTs for upload credentials, emitted once through an RxJava Observable.
 */
package com.quavonex.common.util.upload

import com.quavonex.common.network.model.ResponseResult
import io.reactivex.Observable
import retrofit2.http.POST

interface UploadApi {
    @POST("resources/getOssStsToken")
    fun getToken(): Observable<ResponseResult<TokenResult>>

}
