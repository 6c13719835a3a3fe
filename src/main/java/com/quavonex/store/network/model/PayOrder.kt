package com.quavonex.store.network.model

import com.google.gson.annotations.SerializedName

/**
 * 支付订单信息
 */
data class PayOrder(
        /**
         * 支付宝支付信息
         */
        val orderInfo : String?,
        /**
         * 微信APP支付
         */
        val appid : String?,
        val partnerid : String?,
        val prepayid : String?,
        @SerializedName("package")
        val packageValue : String?,
        val noncestr : String?,
        val timestamp : Long?,
        val sign : String?,
)
