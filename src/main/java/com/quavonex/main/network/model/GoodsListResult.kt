/*
 * Holds goods items under records; the list itself may be null.
 */
package com.quavonex.main.network.model

data class GoodsListResult(
    val records:List<TeachingGoodsItem>?
)
