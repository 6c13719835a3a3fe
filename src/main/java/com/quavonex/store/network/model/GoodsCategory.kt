/*
 * Holds one goods category, with a mutable isSelected flag for local selection state.
 */
package com.quavonex.store.network.model

data class GoodsCategory (
    val id: Int = 0,
    val name: String = "",
    var isSelected: Boolean = false
)
