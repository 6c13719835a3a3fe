/*
 * Declares Retrofit endpoints for verification codes, agreement text, update checks and app
 * configuration. Every method except getAppConfig is a suspend function that must be called from a
 * coroutine.
 */
package com.quavonex.main.network

import com.quavonex.common.network.model.AppConfig
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.main.network.model.UpdateInfoBean
import com.quavonex.main.network.model.UserAgreement

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CommonApi {
    @GET("token/getAuthCode")
    suspend fun getVerifyCode(
        @Query("phone") mobile: String,
        @Query("useType") type: Int
    ): ResponseResult<Any>

    @GET("userAgreement/getAgreementPolicyInfo")
    suspend fun getUserAgreement(
        @Query("type") type: Int
    ): ResponseResult<UserAgreement>

    /**
     * A null type leaves the parameter out of the request.
     */
    @GET("config/versionUpdating")
    suspend fun getUpdateInfo(
        @Query("type") type: Int?
    ): ResponseResult<UpdateInfoBean>

    @GET("config/getAppConfig")
    fun getAppConfig(): Observable<ResponseResult<AppConfig>>
}
