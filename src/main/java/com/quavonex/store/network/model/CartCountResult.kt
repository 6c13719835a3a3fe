/*
 * Carries the item count that getShoppingCartCount and addToCart reply with, and that count may be
 * null.
 */
package com.quavonex.store.network.model

data class CartCountResult(
    val shoppingCount: Int?, // 购物车商品数量
)
