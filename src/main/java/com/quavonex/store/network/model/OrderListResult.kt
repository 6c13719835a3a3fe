/*
 * Gson fills list from the JSON key of the same name.
 */
package com.quavonex.store.network.model

data class OrderListResult(
    val list: List<OrderItem>
)
