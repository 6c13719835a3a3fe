/*
 * Wraps a mutable list of goods items in one result object.
 */
package com.quavonex.store.network.model

data class GoodsListResult(
    val list: MutableList<GoodsItem>
)
