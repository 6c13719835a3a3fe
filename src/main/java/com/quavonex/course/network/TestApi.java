/*
 * Declares one Retrofit endpoint that POSTs an info string as a query parameter to the
 * error-report path and emits the wrapped reply as an RxJava Observable.
 */
package com.quavonex.course.network;

import com.quavonex.common.network.model.ResponseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TestApi {

    @POST("videoInfo/submitErrorInfo")
    Observable<ResponseResult<Object>> uploadInfo(@Query("info") String info);
}
