/*
 * Suspending pay endpoints; each sends tradeNo as a URL query parameter, even though the calls are
 * POST.
 */
package com.quavonex.pay.network

import com.quavonex.common.network.model.ResponseResult
import com.quavonex.pay.network.model.PayData
import com.quavonex.pay.network.model.PayOrder
import retrofit2.http.POST
import retrofit2.http.Query

interface PayApi {

    @POST("shopping/getPayParameters")
    suspend fun getPayData(@Query("tradeNo") tradeNo: String): ResponseResult<PayData>

    /**
     * Hits the same endpoint as getPayOrder, but platform defaults to 0 and the response body
     * stays untyped.
     */
    @POST("shopping/getOrder")
    suspend fun purchase(@Query("tradeNo") tradeNo: String, @Query("platform") platform: Int = 0): ResponseResult<Any>

    @POST("shopping/getOrder")
    suspend fun getPayOrder(@Query("tradeNo") tradeNo: String, @Query("platform") platform: Int): ResponseResult<PayOrder>
}
