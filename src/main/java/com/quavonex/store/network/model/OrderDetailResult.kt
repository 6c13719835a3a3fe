/*
 * Wraps an order detail response; the order itself is read from the JSON key orders.
 */
package com.quavonex.store.network.model

import com.google.gson.annotations.SerializedName

data class OrderDetailResult(
    val orderCancelDate: String?,
    val orderAccomplishDate: String?,
    val ordersRefund: OrderRefund?,
    @SerializedName("orders") val data: OrderDetail?
)
