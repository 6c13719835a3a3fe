/*
 * Holds a payment summary read by Gson, each field taken from a differently named JSON key; any of
 * them may be null.
 */
package com.quavonex.store.network.model

import com.google.gson.annotations.SerializedName

data class PayData(
    @SerializedName("price")
    val totalPrice: Double?,

    @SerializedName("balance")
    val deductibleAmount: Double?,

    @SerializedName("currentBalance")
    val accountBalance: Double?,

    @SerializedName("amountPayable")
    val finalPrice: Double?
)
