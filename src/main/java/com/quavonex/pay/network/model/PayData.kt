/*
 * Gson maps the server's price keys onto clearer property names; each is nullable, so a missing
 * key yields null.
 */
package com.quavonex.pay.network.model

import com.google.gson.annotations.SerializedName

data class PayData(
    @SerializedName("price")
    val totalPrice: Double?, // 总价
    @SerializedName("balance")
    val deductibleAmount: Double?, // 可抵扣
    @SerializedName("currentBalance")
    val accountBalance: Double?, // 账户余额
    @SerializedName("amountPayable")
    val finalPrice: Double? // 最终价格
)
