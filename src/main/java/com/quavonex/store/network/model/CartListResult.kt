/*
 * Wraps a list of CartItem entries, the cart's contents as one deserialized result.
 */
package com.quavonex.store.network.model

data class CartListResult(
    val list: List<CartItem>,
)
