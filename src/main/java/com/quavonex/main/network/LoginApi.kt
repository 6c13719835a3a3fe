/*
 * Declares the Retrofit endpoints for registering, resetting passwords and three kinds of login,
 * each a suspend call returning a ResponseResult. In each form-encoded call only the password goes
 * in the request body, and every other value goes on the URL query string. The three login calls
 * send the same four device fields and return LoginData, while the others return an untyped
 * payload.
 */
package com.quavonex.main.network

import com.quavonex.common.network.model.ResponseResult
import com.quavonex.main.network.model.LoginData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {

    /**
     * Posts to the same path with the same parameters as forgetPassword, so the two calls send
     * identical requests.
     */
    @FormUrlEncoded
    @POST("token/forgetPassword")
    suspend fun changePassword(
        @Query("phone") phone: String,
        @Query("code") code: String,
        @Field("password") password: String,
        @Query("useType") useType: Int
    ): ResponseResult<Any>

    @FormUrlEncoded
    @POST("token/forgetPassword")
    suspend fun forgetPassword(
        @Query("phone") phone: String,
        @Query("code") code: String,
        @Field("password") password: String,
        @Query("useType") useType: Int
    ): ResponseResult<Any>

    @FormUrlEncoded
    @POST("token/register")
    suspend fun register(
        @Query("username") account: String,
        @Field("password") password: String,
        @Query("name") name: String,
        @Query("phone") phone: String,
        @Query("code") code: String
    ): ResponseResult<Any>

    @FormUrlEncoded
    @POST("token/login")
    suspend fun login(
        @Query("username") username: String,
        @Field("password") password: String,
        @Query("device") device: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("macAddress") macAddress: String
    ): ResponseResult<LoginData>


    /**
     * Has no FormUrlEncoded because it sends no Field, so every argument, the code included,
     * travels in the query string.
     */
    @POST("token/loginWithVerificationCode")
    suspend fun codeLogin(
        @Query("phone") phone: String,
        @Query("verificationCode") code: String,
        @Query("device") device: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("macAddress") macAddress: String
    ): ResponseResult<LoginData>


    /**
     * The path comes from oneClickLoginUrl, which must be a compile-time constant to appear in an
     * annotation.
     */
    @POST(oneClickLoginUrl)
    suspend fun oneClickLogin(
        @Query("token") token: String,
        @Query("device") device: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("macAddress") macAddress: String
    ): ResponseResult<LoginData>
}
