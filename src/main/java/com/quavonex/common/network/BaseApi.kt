/*
 * Retrofit endpoints, all POST, each returning an RxJava Observable of ResponseResult. BaseNetwork
 * creates this interface, and its Gson converter serializes bodies and parses replies.
 */
package com.quavonex.common.network

import com.quavonex.common.network.model.ModifyState
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.common.network.model.SharePosterInfo
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Query

interface BaseApi {

    @Multipart
    @POST("resources/upload")
    fun uploadFile(@PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>):
            Observable<ResponseResult<List<String>>>

    @POST("commonData/getPoster")
    fun getCourseSharePoster(@Query("courseId") courseId: Int):
            Observable<ResponseResult<SharePosterInfo>>

    @POST("personalCenter/redactQuestionJurisdiction")
    fun getModifyState(@Query("id") id: Int, @Query("type") type: Int):
            Observable<ResponseResult<ModifyState>>

    /**
     * This is overloaded with the eventType version below, but the two go to different paths; this
     * one sends the map as a JSON body.
     */
    @POST("userBehavior/recordUserBehavior")
    fun submitTrackEvent(@Body params: Map<String, @JvmSuppressWildcards Any?>):
            Observable<ResponseResult<Any>>

    @POST("buryingPoint/submitEvent")
    fun submitTrackEvent(@Query("eventType") eventType: Int):
            Observable<ResponseResult<Any>>
}
