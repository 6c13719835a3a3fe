/*
 * Holds a major's id and name plus a mutable selection flag.
 */
package com.quavonex.store.network.model

data class GoodsMajor(
    val id: Int = 0,
    val name: String = "",
    var isSelected: Boolean = false
)
