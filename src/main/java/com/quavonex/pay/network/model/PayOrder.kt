/*
 * Order payload parsed from getPayOrder responses.
 */
package com.quavonex.pay.network.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key package maps to packageValue because package is a Kotlin keyword.
 */
data class PayOrder(
    val orderInfo: String?,
    val appid:String?,
    val partnerid:String?,
    val prepayid:String?,
    @SerializedName("package")
    val packageValue:String?,
    val noncestr: String?,
    val timestamp: Long?,
    val sign: String?
)
